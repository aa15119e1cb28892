/*
 * Builds workbooks with POI, imports them through ImportTestWorkbooks, and checks the JSON stored
 * under "condition-format-" properties. The first test uses cell-value and formula rules made
 * through POI's API. The second rewrites the sheet XML directly to add cellIs rules under the x14
 * extension list, which POI's API does not build here. It copies every zip entry and patches only
 * the first sheet's part. In both tests the rules are matched by a key, range or priority, because
 * the import order of the properties is not relied on.
 */
package com.garrira.office.excel.modules.condition.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.modules.ImportTestWorkbooks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportConditionalFormattingHandlerTest {

    @TempDir
    File dir;

    @Test
    void cellValueAndFormulaRulesMapToTheStoredOperators() throws Exception {
        // Column A gets the values 0 to 5 in rows 1 to 6, so every rule range covers real cells.
        File book = new File(dir, "cf.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = wb.createSheet("cf");
            for (int r = 0; r < 6; r++) {
                sheet.createRow(r).createCell(0).setCellValue(r);
            }
            SheetConditionalFormatting scf = sheet.getSheetConditionalFormatting();
            // NOT_EQUAL is the rule with two-cell range A1:A2, and it is stored under the key
            // "A1_A2".
            addRule(scf, scf.createConditionalFormattingRule(ComparisonOperator.NOT_EQUAL, "5"), "A1:A2");
            addRule(scf, scf.createConditionalFormattingRule(ComparisonOperator.BETWEEN, "1", "9"), "A3");
            addRule(scf, scf.createConditionalFormattingRule(ComparisonOperator.GE, "\"x\""), "A4");
            addRule(scf, scf.createConditionalFormattingRule("$A5>2"), "A5:A6");
            wb.write(out);
        }
        JSONObject sheet = ImportTestWorkbooks.sheet(ImportTestWorkbooks.importAndRead(book, dir), "cf");
        // Rules are keyed by their first stored range, so each test rule needs a range of its own.
        Map<String, JSONObject> byRange = new HashMap<>();
        for (String json : ImportTestWorkbooks.propertiesStartingWith(sheet, "condition-format-")) {
            JSONObject rule = JSON.parseObject(json);
            byRange.put(rule.getJSONArray("ranges").getString(0), rule);
        }
        // Four POI rules on four distinct ranges give four entries, and two rules sharing a range
        // would collapse into one here.
        assertEquals(4, byRange.size());
        // not equal is 1 (3 is greater-or-equal), as the export reads it back
        assertEquals(1, byRange.get("A1_A2").getIntValue("operator"));
        // A single cell is stored as a range with both ends equal, "A3_A3". BETWEEN maps to
        // operator 6 and keeps both operands as strings.
        assertEquals(6, byRange.get("A3_A3").getIntValue("operator"));
        assertEquals("[\"1\",\"9\"]", byRange.get("A3_A3").getJSONArray("params").toJSONString());
        // GE maps to operator 3, and the quoted operand "x" is the same one checked on the next
        // assertion.
        assertEquals(3, byRange.get("A4_A4").getIntValue("operator"));
        // a quoted text operand loses its quotes
        assertEquals("x", byRange.get("A4_A4").getJSONArray("params").getString(0));
        JSONObject formula = byRange.get("A5_A6");
        assertEquals("custom", formula.getString("ruleType"));
        // A formula rule is stored as "custom", and its params are the formula without "=",
        // followed by 4 and 0.
        assertEquals("[\"$A5>2\",4,0]", formula.getJSONArray("params").toJSONString());
    }

    @Test
    void extensionListRulesKeepBothOperands() throws Exception {
        // The plain workbook has sheet x with A1 = 1 and sheet y with B1 = 3, so the reference
        // y!$B$1 used by the rules resolves.
        File plain = new File(dir, "plain.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(plain)) {
            XSSFSheet sheet = wb.createSheet("x");
            sheet.createRow(0).createCell(0).setCellValue(1);
            wb.createSheet("y").createRow(0).createCell(1).setCellValue(3);
            wb.write(out);
        }
        // rules that refer to another sheet live in the x14 extension list
        String ext = "<extLst><ext uri=\"{78C0D931-6437-407d-A8EE-F0AAD7539E65}\""
                + " xmlns:x14=\"http://schemas.microsoft.com/office/spreadsheetml/2009/9/main\">"
                + "<x14:conditionalFormattings><x14:conditionalFormatting xmlns:xm=\"http://schemas.microsoft.com/office/excel/2006/main\">"
                + rule("between", 1, "<xm:f>y!$B$1</xm:f><xm:f>100</xm:f>")
                + rule("notEqual", 2, "<xm:f>y!$B$1</xm:f>")
                // an italic font written as <i/>, with no val
                + rule("equal", 3, "<xm:f>y!$B$1</xm:f>").replace("<x14:dxf>", "<x14:dxf><font><i/></font>")
                + "<xm:sqref>A1:A4</xm:sqref></x14:conditionalFormatting></x14:conditionalFormattings></ext></extLst>";
        // ext.xlsx is plain.xlsx with the extension list spliced into its first sheet.
        File book = new File(dir, "ext.xlsx");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(plain));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(book))) {
            // Every entry is read whole with IOUtils.toByteArray and then rewritten, so every part
            // except the patched one is copied byte for byte.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = IOUtils.toByteArray(in);
                // sheet1.xml is sheet x, because x was created first.
                if (entry.getName().equals("xl/worksheets/sheet1.xml")) {
                    // The extension list goes just before the closing worksheet tag, which makes
                    // it the last child of the worksheet element.
                    data = new String(data, StandardCharsets.UTF_8).replace("</worksheet>", ext + "</worksheet>")
                            .getBytes(StandardCharsets.UTF_8);
                }
                // A new entry is created from the name alone instead of reusing the old entry,
                // because the patched sheet's size has changed.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        JSONObject sheet = ImportTestWorkbooks.sheet(ImportTestWorkbooks.importAndRead(book, dir), "x");
        // All three extension rules share the range A1:A4, so they are told apart by priority.
        Map<Integer, JSONObject> byPriority = new HashMap<>();
        for (String json : ImportTestWorkbooks.propertiesStartingWith(sheet, "condition-format-")) {
            JSONObject rule = JSON.parseObject(json);
            byPriority.put(rule.getIntValue("priority"), rule);
        }
        // The extension-list between rule keeps both operands: the cross-sheet reference and
        // "100".
        assertEquals(6, byPriority.get(1).getIntValue("operator"));
        assertEquals("[\"y!$B$1\",\"100\"]", byPriority.get(1).getJSONArray("params").toJSONString());
        // notEqual maps to 1, the same code as the POI-built NOT_EQUAL rule in the first test.
        assertEquals(1, byPriority.get(2).getIntValue("operator"));
        // The bare <i/> element with no val attribute is read as set, giving 1 at style position
        // 3.
        assertEquals(1, byPriority.get(3).getJSONArray("style").getIntValue(3));
    }

    /**
     * Builds one x14 cellIs rule with the given operator, priority and raw formula elements, plus
     * a fixed background fill. The opening "<x14:dxf>" tag is the text that the italic case
     * replaces to insert its font.
     */
    private static String rule(String operator, int priority, String formulas) {
        return "<x14:cfRule type=\"cellIs\" priority=\"" + priority + "\" operator=\"" + operator + "\">" + formulas
                + "<x14:dxf><fill><patternFill><bgColor rgb=\"FFFFC7CE\"/></patternFill></fill></x14:dxf></x14:cfRule>";
    }

    /**
     * Gives the rule a red background fill and adds it over the single range parsed from A1
     * notation.
     */
    private static void addRule(SheetConditionalFormatting scf, ConditionalFormattingRule rule, String range) {
        rule.createPatternFormatting().setFillBackgroundColor(IndexedColors.RED.getIndex());
        scf.addConditionalFormatting(new CellRangeAddress[]{CellRangeAddress.valueOf(range)}, rule);
    }
}
