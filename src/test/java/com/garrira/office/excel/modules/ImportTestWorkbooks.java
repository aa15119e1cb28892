/*
 * Builds an .xlsx on disk that carries each kind of content the import handlers read, and runs the
 * desktop import of a workbook into a garrira file. It then finds sheets, cells and prefixed
 * properties in the JSON that file holds. Tests call verificationWorkbook or write their own
 * workbook, pass it to importAndRead, and use sheet, cell and propertiesStartingWith on the
 * result. The constants are shared so tests can assert the same texts and names the workbook was
 * given. png draws the picture's image in memory.
 */
package com.garrira.office.excel.modules;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.desktop.DesktopExcelImport;
import com.garrira.office.desktop.DesktopImportInfo;
import com.garrira.office.desktop.DesktopImportInfoBuilder;
import com.garrira.office.excel.framework.common.ResponseResult;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Makes the verification workbook of the import (every part the import handlers read) and runs
 * the desktop import, reading back the garrira file it writes.
 */
public final class ImportTestWorkbooks {

    /**
     * Sheet names, the defined name and cell texts, used both when writing the workbook and in
     * test assertions.
     */
    static final String SHEET1 = "Data";
    static final String SHEET2 = "Second";
    static final String DEFINED_NAME = "Amounts";
    static final String COMMENT_TEXT = "check this";
    static final String LINK = "https://example.com/page";
    static final String HEADER_TEXT = "Name";
    static final String SECOND_SHEET_TEXT = "other sheet";

    private ImportTestWorkbooks() {
    }

    /**
     * Sheet "Data": header row A1:C1 (bold, filled, bordered), text/number/date/formula rows,
     * a merge E1:F2, column B 20 chars wide, a comment and a hyperlink on A2, a list validation
     * on C2:C5, a cellIs conditional format on B2:B5, an auto filter A1:C5, freeze panes at B2,
     * landscape print settings and a PNG picture. Sheet "Second": one text cell. Defined name
     * "Amounts" = Data!$B$2:$B$5.
     */
    public static File verificationWorkbook(File dir) throws IOException {
        // The file is always named verification.xlsx inside dir, so a second call with the same
        // dir writes over it.
        File file = new File(dir, "verification.xlsx");
        // Both the workbook and the file stream close at the end of the block, after wb.write has
        // filled the file.
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = wb.createSheet(SHEET1);
            CreationHelper helper = wb.getCreationHelper();

            // One header style is shared by A1, B1 and C1: a bold font, a solid yellow fill and
            // thin borders on all four sides.
            XSSFCellStyle header = wb.createCellStyle();
            XSSFFont bold = wb.createFont();
            bold.setBold(true);
            header.setFont(bold);
            header.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
            header.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            header.setBorderBottom(BorderStyle.THIN);
            header.setBorderTop(BorderStyle.THIN);
            header.setBorderLeft(BorderStyle.THIN);
            header.setBorderRight(BorderStyle.THIN);

            XSSFRow row0 = sheet.createRow(0);
            String[] heads = {HEADER_TEXT, "Amount", "Kind"};
            for (int i = 0; i < heads.length; i++) {
                XSSFCell c = row0.createCell(i);
                c.setCellValue(heads[i]);
                c.setCellStyle(header);
            }

            XSSFCellStyle dateStyle = wb.createCellStyle();
            dateStyle.setDataFormat(helper.createDataFormat().getFormat("yyyy-mm-dd"));
            XSSFCellStyle twoDecimals = wb.createCellStyle();
            twoDecimals.setDataFormat(helper.createDataFormat().getFormat("#,##0.00"));
            String[] kinds = {"a", "b", "a", "c"};
            // Rows 1 to 4 (Excel rows 2 to 5) hold item1..item4, amounts r * 10.5 shown with two
            // decimals, and kinds a, b, a, c. Row 3, for example, gets item3, 31.5 and a.
            for (int r = 1; r <= 4; r++) {
                XSSFRow row = sheet.createRow(r);
                row.createCell(0).setCellValue("item" + r);
                XSSFCell amount = row.createCell(1);
                amount.setCellValue(r * 10.5);
                amount.setCellStyle(twoDecimals);
                row.createCell(2).setCellValue(kinds[r - 1]);
            }
            // clear() zeroes every field first, so after set the calendar holds the start of the
            // chosen day with no time left over from the current moment.
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(2024, Calendar.MARCH, 15);
            // The date goes in row 6 (Excel row 7), which leaves row 5 empty between the data and
            // the total.
            XSSFCell date = sheet.createRow(6).createCell(0);
            date.setCellValue(cal.getTime());
            date.setCellStyle(dateStyle);
            XSSFCell sum = sheet.getRow(6).createCell(1);
            // POI does not compute formulas on write, so the cached result is set by hand: 10.5 +
            // 21 + 31.5 + 42 = 105.
            sum.setCellFormula("SUM(B2:B5)");
            sum.setCellValue(105.0);

            // The text goes in E1, the top-left cell of the E1:F2 region merged next, where a
            // merged region shows its value.
            sheet.getRow(0).createCell(4).setCellValue("merged");
            sheet.addMergedRegion(new CellRangeAddress(0, 1, 4, 5));
            // Column widths count in 1/256 of a character, so 20 * 256 = 5120 makes column B 20
            // characters wide.
            sheet.setColumnWidth(1, 20 * 256);

            // One drawing holds both the comment box and the picture added further down.
            XSSFDrawing drawing = sheet.createDrawingPatriarch();
            // The anchor only sets where the comment box is drawn, from B2 to D5. The comment
            // belongs to A2 through setCellComment below.
            ClientAnchor commentAnchor = helper.createClientAnchor();
            commentAnchor.setCol1(1);
            commentAnchor.setRow1(1);
            commentAnchor.setCol2(3);
            commentAnchor.setRow2(4);
            XSSFComment comment = drawing.createCellComment(commentAnchor);
            comment.setString(helper.createRichTextString(COMMENT_TEXT));
            comment.setAuthor("tester");
            XSSFCell a2 = sheet.getRow(1).getCell(0);
            a2.setCellComment(comment);
            // A URL hyperlink goes on the same A2 cell that has the comment, so one cell carries
            // both.
            XSSFHyperlink link = (XSSFHyperlink) helper.createHyperlink(HyperlinkType.URL);
            link.setAddress(LINK);
            a2.setHyperlink(link);

            DataValidationHelper dvHelper = sheet.getDataValidationHelper();
            // The validation allows only a, b or c on rows 1 to 4 of column 2, which is C2:C5, and
            // shows an error box on other input.
            DataValidation validation = dvHelper.createValidation(
                    dvHelper.createExplicitListConstraint(new String[]{"a", "b", "c"}),
                    new CellRangeAddressList(1, 4, 2, 2));
            validation.setShowErrorBox(true);
            sheet.addValidationData(validation);

            SheetConditionalFormatting scf = sheet.getSheetConditionalFormatting();
            // Cells of B2:B5 above 20 are filled red; with the amounts 10.5, 21, 31.5 and 42 that
            // is B3 to B5.
            ConditionalFormattingRule rule = scf.createConditionalFormattingRule(ComparisonOperator.GT, "20");
            rule.createPatternFormatting().setFillBackgroundColor(IndexedColors.RED.getIndex());
            scf.addConditionalFormatting(new CellRangeAddress[]{CellRangeAddress.valueOf("B2:B5")}, rule);

            // The filter covers the header and data rows A1:C5 but not the date and total row.
            sheet.setAutoFilter(CellRangeAddress.valueOf("A1:C5"));
            // One column and one row are frozen, so the split sits at B2.
            sheet.createFreezePane(1, 1);

            Name name = wb.createName();
            name.setNameName(DEFINED_NAME);
            // The formula names the sheet and uses absolute references, so Amounts points at the
            // four amount cells wherever it is used.
            name.setRefersToFormula(SHEET1 + "!$B$2:$B$5");

            sheet.getPrintSetup().setLandscape(true);
            sheet.getPrintSetup().setPaperSize((short) 9);
            sheet.setMargin(org.apache.poi.ss.usermodel.Sheet.LeftMargin, 0.5);

            // addPicture returns the picture's index in the workbook, which createPicture needs in
            // order to place it.
            int pictureIndex = wb.addPicture(png(), XSSFWorkbook.PICTURE_TYPE_PNG);
            // All offsets are zero, and the picture spans from column 7, row 2 to column 9, row 6,
            // clear of the data and of the comment box.
            XSSFClientAnchor picAnchor = new XSSFClientAnchor(0, 0, 0, 0, 7, 2, 9, 6);
            drawing.createPicture(picAnchor, pictureIndex);

            // The second sheet holds one text cell and the number 42 in its first row.
            XSSFSheet second = wb.createSheet(SHEET2);
            second.createRow(0).createCell(0).setCellValue(SECOND_SHEET_TEXT);
            second.getRow(0).createCell(1).setCellValue(42);

            // The workbook is written last, after every part of both sheets is set up.
            wb.write(out);
        }
        return file;
    }

    /**
     * Runs the desktop import of the workbook into dir/out.garrira.
     */
    public static ResponseResult importBook(File xlsx, File out, String password) {
        // The import is offline and in English, with a fixed request id and token. loadPassword is
        // the password passed in, and importAndRead passes null.
        DesktopImportInfo info = DesktopImportInfoBuilder.newBuilder()
                .offline(true)
                .inputOfficeFilePath(xlsx.getPath())
                .garriraFilePath(out.getPath())
                .requestId("test")
                .lang("en")
                .token("test")
                .loadPassword(password)
                .build();
        return DesktopExcelImport.execute(info);
    }

    /**
     * Imports the workbook and gives back the written garrira file as JSON.
     */
    public static JSONObject importAndRead(File xlsx, File dir) throws IOException {
        // The output file sits in dir and is named after the workbook: verification.xlsx gives
        // verification.xlsx.garrira.
        File out = new File(dir, xlsx.getName() + ".garrira");
        ResponseResult result = importBook(xlsx, out, null);
        // Any status other than 0 counts as failure and stops the test with the status and
        // message, instead of going on to read the output file.
        if (result.getStatus() != 0) {
            throw new IllegalStateException("import status " + result.getStatus() + ": " + result.getMessage());
        }
        // The whole file is read as UTF-8 text and parsed into one JSON object.
        return JSON.parseObject(new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The sheet element of the garrira file with that name.
     */
    public static JSONObject sheet(JSONObject garrira, String name) {
        // Sheets are matched by the name in each element's properties. The first match wins, and a
        // missing name throws instead of returning null.
        JSONArray elements = garrira.getJSONArray("elements");
        for (int i = 0; i < elements.size(); i++) {
            JSONObject element = elements.getJSONObject(i);
            if (name.equals(element.getJSONObject("properties").getString("name"))) {
                return element;
            }
        }
        throw new IllegalArgumentException("no sheet " + name);
    }

    /**
     * The properties of the cell at row/column of a sheet element, or null.
     */
    public static JSONObject cell(JSONObject sheet, int row, int column) {
        JSONArray cells = sheet.getJSONArray("cells");
        for (int i = 0; i < cells.size(); i++) {
            JSONObject cell = cells.getJSONObject(i);
            // A cell entry matches when both its row and column fields equal the arguments. Only
            // the properties of the first match are returned, and the method gives null when no
            // cell matches.
            if (cell.getIntValue("row") == row && cell.getIntValue("column") == column) {
                return cell.getJSONObject("properties");
            }
        }
        return null;
    }

    /**
     * The values of the sheet properties whose key starts with the prefix.
     */
    public static List<String> propertiesStartingWith(JSONObject sheet, String prefix) {
        List<String> values = new ArrayList<>();
        // Each property whose key begins with the prefix adds its value as a string, so values
        // that are JSON objects come back as JSON text to parse again. With no match the list is
        // empty.
        for (Map.Entry<String, Object> e : sheet.getJSONObject("properties").entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                values.add(String.valueOf(e.getValue()));
            }
        }
        return values;
    }

    static byte[] png() throws IOException {
        // Draws an 8 by 8 RGB checkerboard: pixels where x + y is even are blue, such as (0,0) and
        // (1,1), and the others are white.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, (x + y) % 2 == 0 ? Color.BLUE.getRGB() : Color.WHITE.getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The image is encoded as PNG into memory, giving the bytes that wb.addPicture takes with
        // PICTURE_TYPE_PNG.
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }
}
