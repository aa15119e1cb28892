/*
 * Tests the offline Excel import through ImportTestWorkbooks helpers that run DesktopExcelImport
 * and parse the resulting garrira file as JSON. Sheets are looked up by name and cells by
 * zero-based row and column. Most features are read from each sheet's "properties" object, whose
 * keys carry a prefix per feature. One test checks every feature of the verification workbook. One
 * checks the coded results for a missing file and a wrong password. One checks that a link on a
 * row with no cells does not drop the other links.
 */
package com.garrira.office.excel.modules;

import static com.garrira.office.excel.modules.ImportTestWorkbooks.cell;
import static com.garrira.office.excel.modules.ImportTestWorkbooks.importAndRead;
import static com.garrira.office.excel.modules.ImportTestWorkbooks.importBook;
import static com.garrira.office.excel.modules.ImportTestWorkbooks.propertiesStartingWith;
import static com.garrira.office.excel.modules.ImportTestWorkbooks.sheet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.framework.common.ResponseResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Excel import job (DesktopExcelImport, offline) on workbooks the tests make.
 */
class ExcelImportJobTest {

    /**
     * A fresh temporary directory is injected for each test, and outputs and assets are written
     * into it.
     */
    @TempDir
    File dir;

    @Test
    void importsEveryPartOfTheVerificationWorkbook() throws Exception {
        // importAndRead imports the workbook into dir and returns the parsed garrira JSON.
        JSONObject garrira = importAndRead(ImportTestWorkbooks.verificationWorkbook(dir), dir);
        JSONObject data = sheet(garrira, ImportTestWorkbooks.SHEET1);
        JSONObject props = data.getJSONObject("properties");

        // values, date, formula and styles
        JSONObject header = cell(data, 0, 0);
        assertEquals(ImportTestWorkbooks.HEADER_TEXT, header.getString("cellValue"));
        // Style flags and values are read as strings, so bold is the text "true".
        assertEquals("true", header.getString("bold"));
        assertEquals("#ffff00", header.getString("background"));
        assertTrue(header.containsKey("border-bottom"));
        assertEquals("10.5", cell(data, 1, 1).getString("cellValue"));
        assertEquals("#,##0.0", cell(data, 1, 1).getString("format"));
        assertEquals("yyyy-mm-dd", cell(data, 6, 0).getString("format"));
        // The date cell keeps its numeric serial value, and the yyyy-mm-dd format above makes it
        // display as a date.
        assertEquals(45366.0, cell(data, 6, 0).getDoubleValue("cellValue"));
        assertEquals("SUM(B2:B5)", cell(data, 6, 1).getString("formula"));

        // merge, column width, comment, hyperlink
        JSONObject merged = cell(data, 0, 4);
        // The merged block is recorded on its top-left cell (row 0, column 4) as spans of 2 rows
        // and 2 columns.
        assertEquals(2, merged.getIntValue("rowspan"));
        assertEquals(2, merged.getIntValue("colspan"));
        JSONArray columns = data.getJSONArray("columns");
        // Column widths sit in each column's "attributes" object; only their order is checked, B
        // wider than A.
        int widthA = columns.getJSONObject(0).getJSONObject("attributes").getIntValue("width");
        int widthB = columns.getJSONObject(1).getJSONObject("attributes").getIntValue("width");
        assertTrue(widthB > widthA);
        JSONObject a2 = cell(data, 1, 0);
        assertTrue(a2.getString("remarks").contains(ImportTestWorkbooks.COMMENT_TEXT));
        assertEquals(ImportTestWorkbooks.LINK, a2.getString("link"));

        // defined name
        assertEquals("Data!$B$2:$B$5", props.getString("custom-name-" + ImportTestWorkbooks.DEFINED_NAME));

        // validation, conditional format, filter, freeze panes, print settings, picture
        assertTrue(props.containsKey("validation-range-C2_C5"));
        // The rule is looked up in two steps: the range key gives an id, and that id forms the
        // rule key.
        String rule = props.getString("validation-rule-" + props.getString("validation-range-C2_C5"));
        // The list values are stored URL-encoded, so the commas in a,b,c appear as %2C.
        assertTrue(rule.contains("customList@a%2Cb%2Cc"), rule);
        List<String> conditions = propertiesStartingWith(data, "condition-format-");
        assertEquals(1, conditions.size());
        // Each "condition-format-" property holds a JSON object describing one rule.
        JSONObject condition = JSON.parseObject(conditions.get(0));
        assertEquals("cellValue", condition.getString("ruleType"));
        assertEquals(2, condition.getIntValue("operator"));
        assertEquals("20", condition.getJSONArray("params").getString(0));
        JSONObject filter = JSON.parseObject(props.getString("filter")).getJSONObject("filterData");
        assertEquals("[1,0,4,3]", filter.getJSONArray("6").toJSONString());
        assertEquals(1, props.getIntValue("fixedRowsTop"));
        assertEquals(1, props.getIntValue("fixedColumnsLeft"));
        List<String> print = propertiesStartingWith(data, "print-setting-");
        assertTrue(print.get(0).contains("landscape"), print.get(0));
        List<String> pictures = propertiesStartingWith(data, "picture-");
        assertEquals(1, pictures.size());
        // A picture property is a JSON array whose first element is an asset URL.
        String url = JSON.parseArray(pictures.get(0)).getString(0);
        assertTrue(url.startsWith("modoc-assets:/"), url);
        // Removing the "modoc-assets:/" prefix leaves a path relative to the
        // "verification.xlsx.garrira.assets" folder in dir, where the picture file must exist.
        File asset = new File(new File(dir, "verification.xlsx.garrira.assets"), url.substring("modoc-assets:/".length()));
        assertTrue(asset.isFile(), asset.getPath());

        // second sheet
        JSONObject second = sheet(garrira, ImportTestWorkbooks.SHEET2);
        assertEquals(ImportTestWorkbooks.SECOND_SHEET_TEXT, cell(second, 0, 0).getString("cellValue"));
        // The second sheet has no frozen rows, so fixedRowsTop reads 0.
        assertEquals(0, second.getJSONObject("properties").getIntValue("fixedRowsTop"));
    }

    @Test
    void wrongInputGivesTheCodedErrorResult() throws Exception {
        // A missing input gives status 203, and the next line checks that no garrira file was left
        // behind.
        ResponseResult missing = importBook(new File(dir, "absent.xlsx"), new File(dir, "a.garrira"), null);
        assertEquals(203, missing.getStatus());
        assertFalse(new File(dir, "a.garrira").exists());

        File encrypted = new File(dir, "locked.xlsx");
        // An agile-encrypted workbook is built in memory: the workbook is written through the
        // encryptor's stream into fs.
        POIFSFileSystem fs = new POIFSFileSystem();
        Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
        encryptor.confirmPassword("right");
        // Closing os at the end of this block completes the encrypted stream; only after that is
        // fs written to disk.
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream os = encryptor.getDataStream(fs)) {
            wb.createSheet("s").createRow(0).createCell(0).setCellValue("secret");
            wb.write(os);
        }
        try (OutputStream out = new FileOutputStream(encrypted)) {
            fs.writeFilesystem(out);
        }
        ResponseResult wrong = importBook(encrypted, new File(dir, "b.garrira"), "wrong");
        // A wrong password gives status 204 with a message, while the right password on the same
        // file imports with status 0.
        assertEquals(204, wrong.getStatus());
        assertNotEquals(null, wrong.getMessage());
        assertEquals(0, importBook(encrypted, new File(dir, "c.garrira"), "right").getStatus());
    }

    @Test
    void aLinkOnAnEmptyRowKeepsTheOtherLinks() throws Exception {
        File book = new File(dir, "links.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = wb.createSheet("s");
            XSSFHyperlink link = wb.getCreationHelper().createHyperlink(HyperlinkType.URL);
            link.setAddress(ImportTestWorkbooks.LINK);
            sheet.createRow(0).createCell(0).setCellValue("a");
            sheet.getRow(0).getCell(0).setHyperlink(link);
            // a second link on C5, whose row holds no cells
            XSSFHyperlink empty = wb.getCreationHelper().createHyperlink(HyperlinkType.URL);
            empty.setAddress(ImportTestWorkbooks.LINK);
            // This link is placed on C5 only by its cell reference; row 4 is never created, so the
            // link sits on a row with no cells.
            empty.setCellReference("C5");
            sheet.addHyperlink(empty);
            wb.write(out);
        }
        // Only the A1 link is checked: it must still be imported despite the link on the empty
        // row.
        assertEquals(ImportTestWorkbooks.LINK, cell(sheet(importAndRead(book, dir), "s"), 0, 0).getString("link"));
    }
}
