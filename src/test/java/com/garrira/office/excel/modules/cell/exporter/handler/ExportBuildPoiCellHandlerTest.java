/*
 * Feeds the cells of a single row through the export steps of one sheet, then checks the styles,
 * sparklines, formulas, links and merges in the reloaded workbook. Each test builds its row from
 * attribute maps made by cell. export places those maps in row 0 of sheet Data and runs the
 * attribute, build and content steps in that order on a fresh context. It then writes the workbook
 * out and returns the sheet read back. Each call gets its own context and workbook, so tests share
 * no state.
 */
package com.garrira.office.excel.modules.cell.exporter.handler;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.modules.ExportTestContexts;
import com.garrira.office.excel.modules.sheet.exporter.ExportSheetContentHandler;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportBuildSheetHandler;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportSheetAttributeHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Cells of one sheet sent through the sheet steps and the row and cell chains, then read back.
 */
class ExportBuildPoiCellHandlerTest {

    /**
     * JUnit makes a fresh temporary directory for each test, and the context only names an input
     * and an output file inside it.
     */
    @TempDir
    Path dir;

    /**
     * The value goes in as cellValue and the rest come as key, value pairs: cell("a", "bold",
     * true) gives cellValue "a" and bold true. Keys must be strings and the count must be even, or
     * attributes[i + 1] runs out of range.
     */
    private static Map<String, Object> cell(Object value, Object... attributes) {
        Map<String, Object> map = new HashMap<>();
        map.put("cellValue", value);
        for (int i = 0; i < attributes.length; i += 2) {
            map.put((String) attributes[i], attributes[i + 1]);
        }
        return map;
    }

    private XSSFSheet export(Map<String, Object>... row0) throws IOException {
        ExportContext context = ExportTestContexts.exportContext(new File(dir.toFile(), "in.garrira"), new File(dir.toFile(), "out.xlsx"));
        SheetExportContext sheet = ExportTestContexts.sheet(context, "Data", Collections.<String, Object>emptyMap());
        // The map at index col becomes the cell in column col of row 0, so the third map lands in
        // C1.
        for (int col = 0; col < row0.length; col++) {
            sheet.getSheetAccessor().putCell(col, 0, row0[col]);
        }
        // The two before-sheet steps run ahead of the content step, in the same order on every
        // call.
        new ExportSheetAttributeHandler().beforeSheetHandle(sheet);
        new ExportBuildSheetHandler().beforeSheetHandle(sheet);
        new ExportSheetContentHandler().postSheetHandle(sheet);
        // Assertions read the reloaded file, so they check what is saved, not only objects held in
        // memory.
        XSSFWorkbook wb = ExportTestContexts.writeAndRead(context);
        return wb.getSheet("Data");
    }

    @Test
    void fillsAndBordersGoToTheStylesTableAndEqualStylesAreShared() throws IOException {
        // The first two cells have the same attributes and so share one style. The third sets a
        // pattern fill with its own color over a blue background.
        XSSFSheet sheet = export(
                cell("a", "background", "#FF0000", "border-bottom", "[\"#0000FF\",2]", "diagonal-up", "[\"#000000\",1]", "bold", true),
                cell("b", "background", "#FF0000", "border-bottom", "[\"#0000FF\",2]", "diagonal-up", "[\"#000000\",1]", "bold", true),
                cell("c", "background-pattern", "[\"darkGrid\",\"#00FF00\"]", "background", "#0000FF"));

        XSSFCellStyle a = sheet.getRow(0).getCell(0).getCellStyle();
        assertEquals(FillPatternType.SOLID_FOREGROUND, a.getFillPattern());
        // "#FF0000" becomes the RGB bytes FF, 00, 00 of a solid foreground fill.
        assertArrayEquals(new byte[]{(byte) 0xFF, 0, 0}, a.getFillForegroundXSSFColor().getRGB());
        assertNotEquals(BorderStyle.NONE, a.getBorderBottom());
        // The diagonal-up flag is read from the border record in the styles table that the style's
        // xf points to.
        assertTrue(sheet.getWorkbook().getStylesSource().getBorderAt((int) a.getCoreXf().getBorderId()).getCTBorder().getDiagonalUp());
        assertTrue(a.getFont().getBold());
        // Equal attribute maps give the same style index, so B1 reuses the style of A1 instead of
        // adding a copy.
        assertEquals(a.getIndex(), sheet.getRow(0).getCell(1).getCellStyle().getIndex());

        XSSFCellStyle c = sheet.getRow(0).getCell(2).getCellStyle();
        // The pattern type is read from the fill record the xf points to, where darkGrid must be
        // kept as given.
        assertEquals("darkGrid", sheet.getWorkbook().getStylesSource().getFillAt((int) c.getCoreXf().getFillId())
                .getCTFill().getPatternFill().getPatternType().toString());
    }

    @Test
    void sparklineGoesToTheSheetExtensions() throws IOException {
        // A1 and B1 hold the numbers 1 and 2. C1 has no value and carries a columns sparkline over
        // Data!A1:B1.
        XSSFSheet sheet = export(cell(1.0), cell(2.0),
                cell(null, "sparklines", "{\"type\":\"columns\",\"showMarkers\":true,\"source\":\"Data!A1:B1\"}"));

        // Sparklines are written into the worksheet's extension list, so the test checks that
        // list's XML text.
        String xml = sheet.getCTWorksheet().getExtLst().xmlText();
        assertTrue(xml.contains("sparklineGroup"));
        // "columns" comes out as type column and showMarkers true as markers="1". The source range
        // is kept as given, and the location is C1, the cell that carried the sparkline.
        assertTrue(xml.contains("type=\"column\""));
        assertTrue(xml.contains("markers=\"1\""));
        assertTrue(xml.contains(">Data!A1:B1<"));
        assertTrue(xml.contains(">C1<"));
        assertTrue(xml.contains("xr2:uid="));
    }

    @Test
    void formulasLinksAndMerges() throws IOException {
        // Five cells: a formula POI can parse, one it cannot, a link to a sheet, a web link with a
        // space, and a cell spanning 2 columns and 2 rows.
        XSSFSheet sheet = export(
                cell(3.0, "formula", "SUM(1,2)"),
                cell("#N/A", "formula", "SUM(A1:"),
                cell("to data", "link", "#sheet=Data"),
                cell("site", "link", "https://example.com/a b"),
                cell("wide", "colspan", 2, "rowspan", 2));

        XSSFCell formula = sheet.getRow(0).getCell(0);
        assertEquals(CellType.FORMULA, formula.getCellType());
        assertEquals("SUM(1,2)", formula.getCellFormula());

        // a formula POI cannot parse keeps its text and shows #N/A
        XSSFCell broken = sheet.getRow(0).getCell(1);
        assertEquals("SUM(A1:", broken.getCTCell().getF().getStringValue());
        assertEquals(FormulaError.NA.getCode(), broken.getErrorCellValue());

        XSSFCell toSheet = sheet.getRow(0).getCell(2);
        assertEquals(HyperlinkType.DOCUMENT, toSheet.getHyperlink().getType());
        // "#sheet=Data" becomes a link inside the workbook to A1 of that sheet, with the sheet
        // name quoted.
        assertEquals("'Data'!A1", toSheet.getHyperlink().getAddress());
        // The space in the web address is percent-encoded as %20.
        assertEquals("https://example.com/a%20b", sheet.getRow(0).getCell(3).getHyperlink().getAddress());

        // colspan 2 and rowspan 2 on E1 give a merge of rows 0 to 1 and columns 4 to 5, which is
        // E1:F2.
        assertTrue(sheet.getMergedRegions().contains(new CellRangeAddress(0, 1, 4, 5)));
    }
}
