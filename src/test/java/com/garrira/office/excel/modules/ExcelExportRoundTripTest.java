/*
 * Round-trip tests for the desktop export. Each test first writes or obtains an .xlsx and imports
 * it offline into a garrira file with importFile. It then exports that file offline to a new .xlsx
 * with exportFile and opens the result with POI to compare it against the source. Every step must
 * return status 0 before any output is inspected. Two cases cover other outcomes: a save password
 * must encrypt the output, and an invalid garrira file must give a non-zero status with a message.
 */
package com.garrira.office.excel.modules;

import com.garrira.office.desktop.DesktopExcelExport;
import com.garrira.office.desktop.DesktopExcelImport;
import com.garrira.office.desktop.DesktopExportInfoBuilder;
import com.garrira.office.desktop.DesktopImportInfoBuilder;
import com.garrira.office.excel.framework.common.ResponseResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.DataConsolidateFunction;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFTable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import im.garrira.poi.xssf.usermodel.lazy.LazyXSSFFactory;
import org.apache.poi.EncryptedDocumentException;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The export job: a workbook made here is imported to a garrira file, exported offline to an
 * .xlsx, and read back with POI.
 */
class ExcelExportRoundTripTest {

    /**
     * JUnit injects a fresh temporary directory for each test, and all inputs and outputs are
     * written inside it.
     */
    @TempDir
    Path dir;

    private ResponseResult importFile(File xlsx, File garrira) {
        // The import runs offline and reads the .xlsx at xlsx's path into a garrira file at
        // garrira's path; the request id and language are fixed.
        return DesktopExcelImport.execute(DesktopImportInfoBuilder.newBuilder().offline(true)
                .inputOfficeFilePath(xlsx.getPath()).garriraFilePath(garrira.getPath())
                .requestId("rt-import").lang("en").build());
    }

    private ResponseResult exportFile(File garrira, File out) {
        // This two-argument form passes a null save password, which gives an unencrypted output,
        // as opposed to savePasswordEncryptsTheWorkbook.
        return exportFile(garrira, out, null);
    }

    private ResponseResult exportFile(File garrira, File out, String savePassword) {
        // The same offline flags as the import, with the garrira file as input and the .xlsx path
        // as output.
        return DesktopExcelExport.execute(DesktopExportInfoBuilder.newBuilder().offline(true)
                .garriraFilePath(garrira.getPath()).outputOfficeFilePath(out.getPath()).savePassword(savePassword)
                .requestId("rt-export").lang("en").build());
    }

    @Test
    void roundTripKeepsWhatTheImportRead() throws IOException {
        // The shared verification workbook is written into the temp directory and provides every
        // feature checked below.
        File source = ImportTestWorkbooks.verificationWorkbook(dir.toFile());
        File garrira = dir.resolve("book.garrira").toFile();
        ResponseResult imported = importFile(source, garrira);
        // The message is passed as the assertion text, so a failed import explains itself.
        assertEquals(0, imported.getStatus(), imported.getMessage());

        File out = dir.resolve("out.xlsx").toFile();
        ResponseResult exported = exportFile(garrira, out);
        assertEquals(0, exported.getStatus(), exported.getMessage());
        // The file must be non-empty before POI is asked to parse it.
        assertTrue(out.length() > 0);

        // Try-with-resources closes both the workbook and the stream, even when an assertion
        // fails.
        try (InputStream in = new FileInputStream(out); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            XSSFSheet sheet = wb.getSheet(ImportTestWorkbooks.SHEET1);
            assertNotNull(sheet);
            assertNotNull(wb.getSheet(ImportTestWorkbooks.SHEET2));
            // assertAll runs every group and reports all failures together, so one lost feature
            // does not hide the others.
            assertAll(
                    () -> {
                        // values
                        assertEquals(ImportTestWorkbooks.HEADER_TEXT, sheet.getRow(0).getCell(0).getStringCellValue());
                        assertEquals("item1", sheet.getRow(1).getCell(0).getStringCellValue());
                        // POI indexes from zero, so row 2, column 1 is cell B3.
                        assertEquals(21.0, sheet.getRow(2).getCell(1).getNumericCellValue(), 1e-9);
                        assertEquals(ImportTestWorkbooks.SECOND_SHEET_TEXT,
                                wb.getSheet(ImportTestWorkbooks.SHEET2).getRow(0).getCell(0).getStringCellValue());
                    },
                    () -> {
                        // formula with its cached result
                        XSSFCell sum = sheet.getRow(6).getCell(1);
                        assertEquals(CellType.FORMULA, sum.getCellType());
                        assertEquals("SUM(B2:B5)", sum.getCellFormula());
                        // On a formula cell, getNumericCellValue reads the cached result, so 105.0
                        // shows that the export wrote the value as well as the formula text.
                        assertEquals(105.0, sum.getNumericCellValue(), 1e-9);
                    },
                    () -> {
                        // styles: bold header with a solid fill and borders, number formats
                        XSSFCell head = sheet.getRow(0).getCell(0);
                        assertTrue(head.getCellStyle().getFont().getBold());
                        assertEquals(FillPatternType.SOLID_FOREGROUND, head.getCellStyle().getFillPattern());
                        assertNotEquals(BorderStyle.NONE, head.getCellStyle().getBorderBottom());
                        assertEquals("#,##0.00", sheet.getRow(1).getCell(1).getCellStyle().getDataFormatString());
                        // Row 6, column 0 is A7; it has to keep its date format.
                        assertEquals("yyyy-mm-dd", sheet.getRow(6).getCell(0).getCellStyle().getDataFormatString());
                    },
                    // merge
                    () -> assertTrue(sheet.getMergedRegions().contains(new CellRangeAddress(0, 1, 4, 5))),
                    // width: column B is wider than column A
                    () -> assertTrue(sheet.getColumnWidth(1) > sheet.getColumnWidth(0)),
                    () -> {
                        // comment
                        XSSFComment comment = sheet.getCellComment(new CellAddress("A2"));
                        // A null comment would only fail here, so the check on its text below is
                        // not reached with a null.
                        assertNotNull(comment);
                        assertTrue(comment.getString().getString().contains(ImportTestWorkbooks.COMMENT_TEXT));
                    },
                    () -> {
                        // link
                        assertNotNull(sheet.getRow(1).getCell(0).getHyperlink());
                        assertEquals(ImportTestWorkbooks.LINK, sheet.getRow(1).getCell(0).getHyperlink().getAddress());
                    },
                    () -> {
                        // validation
                        List<? extends DataValidation> validations = sheet.getDataValidations();
                        assertEquals(1, validations.size());
                        // Exactly one validation is expected, and its first region must be C2:C5.
                        assertEquals("C2:C5", validations.get(0).getRegions().getCellRangeAddress(0).formatAsString());
                    },
                    () -> {
                        // conditional format
                        assertEquals(1, sheet.getSheetConditionalFormatting().getNumConditionalFormattings());
                        // There is one conditional formatting block, and its first range covers
                        // B2:B5.
                        assertEquals("B2:B5", sheet.getSheetConditionalFormatting().getConditionalFormattingAt(0)
                                .getFormattingRanges()[0].formatAsString());
                    },
                    () -> {
                        // filter
                        assertTrue(sheet.getCTWorksheet().isSetAutoFilter());
                        // The autofilter is read straight from the worksheet's XML bean; its ref
                        // must span A1:C5.
                        assertEquals("A1:C5", sheet.getCTWorksheet().getAutoFilter().getRef());
                    },
                    () -> {
                        // defined name
                        Name name = wb.getName(ImportTestWorkbooks.DEFINED_NAME);
                        assertNotNull(name);
                        // The name must refer to the first sheet with absolute references, as in
                        // the source.
                        assertEquals(ImportTestWorkbooks.SHEET1 + "!$B$2:$B$5", name.getRefersToFormula());
                    },
                    () -> {
                        // freeze panes
                        PaneInformation pane = sheet.getPaneInformation();
                        assertNotNull(pane);
                        assertTrue(pane.isFreezePane());
                        // Both splits are 1, so the first row and the first column stay frozen,
                        // with the split at B2.
                        assertEquals(1, pane.getVerticalSplitLeftColumn());
                        assertEquals(1, pane.getHorizontalSplitTopRow());
                    },
                    () -> {
                        // print settings
                        assertTrue(sheet.getPrintSetup().getLandscape());
                        // The paper size must come back with the same numeric code the
                        // verification workbook set.
                        assertEquals(9, sheet.getPrintSetup().getPaperSize());
                    },
                    () -> {
                        // picture
                        XSSFDrawing drawing = sheet.getDrawingPatriarch();
                        assertNotNull(drawing);
                        // Any drawing shape that is a picture is enough; charts or other shapes in
                        // the same drawing do not fail the check.
                        boolean picture = false;
                        for (XSSFShape shape : drawing.getShapes()) {
                            picture |= shape instanceof XSSFPicture;
                        }
                        assertTrue(picture);
                    });
        }
    }

    /**
     * Sheet "Data" (red tab, no grid lines, right to left) with a styled table, a bar chart and,
     * on sheet "Pivot", a pivot table of it; a hidden third sheet; iterative calculation.
     */
    private File lookTablesChartsAndPivots() throws IOException {
        File file = dir.resolve("look.xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            XSSFSheet data = wb.createSheet("Data");
            // Row 0 holds the headers "kind" and "n", and rows 1 to 4 hold a kind with the number
            // r * 2.0, that is 2, 4, 6 and 8.
            String[] kinds = {"kind", "a", "b", "a", "c"};
            for (int r = 0; r < kinds.length; r++) {
                XSSFRow row = data.createRow(r);
                row.createCell(0).setCellValue(kinds[r]);
                if (r == 0) {
                    row.createCell(1).setCellValue("n");
                } else {
                    row.createCell(1).setCellValue(r * 2.0);
                }
            }
            // The RGB bytes are read back later as the ARGB hex "FFFF0000".
            data.setTabColor(new XSSFColor(new byte[]{(byte) 0xFF, 0, 0}, null));
            data.setDisplayGridlines(false);
            data.setRightToLeft(true);
            // The table area takes in the header row and the four data rows.
            AreaReference area = new AreaReference("A1:B5", SpreadsheetVersion.EXCEL2007);
            XSSFTable table = data.createTable(area);
            table.setDisplayName("Kinds");
            // addNewTableStyleInfo creates the style element; without it, getTableStyleInfo on the
            // next line would have nothing to set row stripes on.
            table.getCTTable().addNewTableStyleInfo().setName("TableStyleMedium2");
            table.getCTTable().getTableStyleInfo().setShowRowStripes(true);
            XSSFDrawing drawing = data.createDrawingPatriarch();
            // The anchor has zero offsets and spans from column index 4, row 1 to column 10, row
            // 15, to the right of the A:B data.
            XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 4, 1, 10, 15));
            XDDFChartData bars = chart.createData(ChartTypes.BAR, chart.createCategoryAxis(AxisPosition.BOTTOM),
                    chart.createValueAxis(AxisPosition.LEFT));
            // Categories come from A2:A5 and values from B2:B5; the header row is left out of the
            // series.
            bars.addSeries(XDDFDataSourcesFactory.fromStringCellRange(data, new CellRangeAddress(1, 4, 0, 0)),
                    XDDFDataSourcesFactory.fromNumericCellRange(data, new CellRangeAddress(1, 4, 1, 1)));
            ((XDDFBarChartData) bars).setBarDirection(BarDirection.COL);
            // plot writes the series and the bar settings into the chart, so setBarDirection has
            // to come before it.
            chart.plot(bars);
            XSSFSheet pivot = wb.createSheet("Pivot");
            // The pivot reads Data!A1:B5 and is placed at A3 on the "Pivot" sheet.
            XSSFPivotTable pivotTable = pivot.createPivotTable(new AreaReference("Data!A1:B5", SpreadsheetVersion.EXCEL2007),
                    new CellReference("A3"), data);
            // Column 0 ("kind") becomes the row field and a SUM of column 1 the data field; these
            // are checked after the round trip as getX() == 0 and getFld() == 1.
            pivotTable.addRowLabel(0);
            pivotTable.addColumnLabel(DataConsolidateFunction.SUM, 1);
            wb.createSheet("Hidden").createRow(0).createCell(0).setCellValue("h");
            // Index 2 is the third sheet created, "Hidden".
            wb.setSheetHidden(2, true);
            // addNewCalcPr creates the calculation properties that the next line fetches to set
            // the count to 50.
            wb.getCTWorkbook().addNewCalcPr().setIterate(true);
            wb.getCTWorkbook().getCalcPr().setIterateCount(50);
            // Writing inside the try lets the output stream close only after the workbook has been
            // fully written.
            wb.write(out);
        }
        return file;
    }

    @Test
    void roundTripKeepsSheetLookTablesChartsAndPivots() throws IOException {
        File garrira = dir.resolve("look.garrira").toFile();
        ResponseResult imported = importFile(lookTablesChartsAndPivots(), garrira);
        assertEquals(0, imported.getStatus(), imported.getMessage());
        File out = dir.resolve("look-out.xlsx").toFile();
        ResponseResult exported = exportFile(garrira, out);
        assertEquals(0, exported.getStatus(), exported.getMessage());

        try (InputStream in = new FileInputStream(out); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            XSSFSheet data = wb.getSheet("Data");
            assertAll(
                    () -> assertEquals("FFFF0000", data.getTabColor().getARGBHex()),
                    () -> assertFalse(data.isDisplayGridlines()),
                    () -> assertTrue(data.isRightToLeft()),
                    () -> assertTrue(wb.isSheetHidden(wb.getSheetIndex("Hidden"))),
                    () -> {
                        assertEquals(1, data.getTables().size());
                        // The table must keep its exact ref; the next line checks that the stripe
                        // flag survived as well.
                        assertEquals("A1:B5", data.getTables().get(0).getCTTable().getRef());
                        assertTrue(data.getTables().get(0).getCTTable().getTableStyleInfo().getShowRowStripes());
                    },
                    () -> assertEquals(1, data.getDrawingPatriarch().getCharts().size()),
                    () -> {
                        List<XSSFPivotTable> pivots = wb.getSheet("Pivot").getPivotTables();
                        assertEquals(1, pivots.size());
                        // The first row field must still point at column 0 of the source.
                        assertEquals(0, pivots.get(0).getCTPivotTableDefinition().getRowFields().getFieldArray(0).getX());
                        // The first data field must still point at column 1.
                        assertEquals(1, pivots.get(0).getCTPivotTableDefinition().getDataFields().getDataFieldArray(0).getFld());
                    },
                    () -> {
                        assertTrue(wb.getCTWorkbook().getCalcPr().getIterate());
                        assertEquals(50, wb.getCTWorkbook().getCalcPr().getIterateCount());
                    });
        }
    }

    @Test
    void roundTripKeepsRichTextRuns() throws IOException {
        File source = dir.resolve("rich.xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(source)) {
            // The two applyFont calls split the text into "Hello" (0 to 5, bold red) and " world"
            // (5 to 11, a plain new font), which gives two runs.
            XSSFRichTextString text = new XSSFRichTextString("Hello world");
            XSSFFont red = wb.createFont();
            red.setBold(true);
            red.setColor(new XSSFColor(new byte[]{(byte) 0xFF, 0, 0}, null));
            text.applyFont(0, 5, red);
            // 11 is the length of "Hello world", so this run reaches the end of the text.
            text.applyFont(5, 11, wb.createFont());
            wb.createSheet("Rich").createRow(0).createCell(0).setCellValue(text);
            wb.write(out);
        }
        File garrira = dir.resolve("rich.garrira").toFile();
        assertEquals(0, importFile(source, garrira).getStatus());
        File out = dir.resolve("rich-out.xlsx").toFile();
        assertEquals(0, exportFile(garrira, out).getStatus());

        try (InputStream in = new FileInputStream(out); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            XSSFRichTextString text = wb.getSheet("Rich").getRow(0).getCell(0).getRichStringCellValue();
            assertEquals("Hello world", text.getString());
            assertEquals(2, text.numFormattingRuns());
            // The second run must start at index 5, right after "Hello".
            assertEquals(5, text.getIndexOfFormattingRun(1));
            assertTrue(text.getFontOfFormattingRun(0).getBold());
            assertEquals("FFFF0000", text.getFontOfFormattingRun(0).getXSSFColor().getARGBHex());
            // A bold second run would mean the first run's font had spread over the whole text.
            assertFalse(text.getFontOfFormattingRun(1).getBold());
        }
    }

    @Test
    void roundTripKeepsPageSetupBesideHeaderAndFooter() throws IOException {
        File source = dir.resolve("print.xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(source)) {
            XSSFSheet sheet = wb.createSheet("Print");
            sheet.createRow(0).createCell(0).setCellValue("x");
            // Landscape is set on the same sheet as the header and footer, so the test checks that
            // page setup and header/footer survive side by side.
            sheet.getPrintSetup().setLandscape(true);
            sheet.getHeader().setCenter("Title");
            sheet.getFooter().setRight("Foot");
            wb.write(out);
        }
        File garrira = dir.resolve("print.garrira").toFile();
        assertEquals(0, importFile(source, garrira).getStatus());
        File out = dir.resolve("print-out.xlsx").toFile();
        assertEquals(0, exportFile(garrira, out).getStatus());

        try (InputStream in = new FileInputStream(out); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            XSSFSheet sheet = wb.getSheet("Print");
            assertTrue(sheet.getPrintSetup().getLandscape());
            assertEquals("Title", sheet.getHeader().getCenter());
            assertEquals("Foot", sheet.getFooter().getRight());
        }
    }

    @Test
    void savePasswordEncryptsTheWorkbook() throws IOException {
        File garrira = dir.resolve("locked.garrira").toFile();
        assertEquals(0, importFile(ImportTestWorkbooks.verificationWorkbook(dir.toFile()), garrira).getStatus());
        File out = dir.resolve("locked.xlsx").toFile();
        // The non-null "secret" is passed as the save password, which must encrypt the output.
        assertEquals(0, exportFile(garrira, out, "secret").getStatus());

        // Opening without a password must fail with EncryptedDocumentException; the next line
        // shows the right password opens it and the content is intact.
        assertThrows(EncryptedDocumentException.class, () -> LazyXSSFFactory.openWorkbook(out, null));
        try (XSSFWorkbook wb = LazyXSSFFactory.openWorkbook(out, "secret")) {
            assertEquals(ImportTestWorkbooks.HEADER_TEXT,
                    wb.getSheet(ImportTestWorkbooks.SHEET1).getRow(0).getCell(0).getStringCellValue());
        }
    }

    @Test
    void invalidGarriraFileGivesCodedError() throws IOException {
        File garrira = dir.resolve("broken.garrira").toFile();
        // Plain text that is not a garrira file is written as the export input.
        Files.write(garrira.toPath(), "this is not a garrira file".getBytes(StandardCharsets.UTF_8));
        File out = dir.resolve("broken.xlsx").toFile();
        ResponseResult result = exportFile(garrira, out);
        // The failure must come back as a non-zero status with a non-empty message; if the export
        // threw instead, the test would fail.
        assertNotEquals(0, result.getStatus());
        assertNotNull(result.getMessage());
        assertFalse(result.getMessage().isEmpty());
    }
}
