package com.garrira.office.excel.modules.condition.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.modules.ImportTestWorkbooks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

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
        File book = new File(dir, "cf.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = wb.createSheet("cf");
            for (int r = 0; r < 6; r++) {
                sheet.createRow(r).createCell(0).setCellValue(r);
            }
            SheetConditionalFormatting scf = sheet.getSheetConditionalFormatting();
            addRule(scf, scf.createConditionalFormattingRule(ComparisonOperator.NOT_EQUAL, "5"), "A1:A2");
            addRule(scf, scf.createConditionalFormattingRule(ComparisonOperator.BETWEEN, "1", "9"), "A3");
            addRule(scf, scf.createConditionalFormattingRule(ComparisonOperator.GE, "\"x\""), "A4");
            addRule(scf, scf.createConditionalFormattingRule("$A5>2"), "A5:A6");
            wb.write(out);
        }
        JSONObject sheet = ImportTestWorkbooks.sheet(ImportTestWorkbooks.importAndRead(book, dir), "cf");
        Map<String, JSONObject> byRange = new HashMap<>();
        for (String json : ImportTestWorkbooks.propertiesStartingWith(sheet, "condition-format-")) {
            JSONObject rule = JSON.parseObject(json);
            byRange.put(rule.getJSONArray("ranges").getString(0), rule);
        }
        assertEquals(4, byRange.size());
        // not equal is 1 (3 is greater-or-equal), as the export reads it back
        assertEquals(1, byRange.get("A1_A2").getIntValue("operator"));
        assertEquals(6, byRange.get("A3_A3").getIntValue("operator"));
        assertEquals("[\"1\",\"9\"]", byRange.get("A3_A3").getJSONArray("params").toJSONString());
        assertEquals(3, byRange.get("A4_A4").getIntValue("operator"));
        // a quoted text operand loses its quotes
        assertEquals("x", byRange.get("A4_A4").getJSONArray("params").getString(0));
        JSONObject formula = byRange.get("A5_A6");
        assertEquals("custom", formula.getString("ruleType"));
        assertEquals("[\"$A5>2\",4,0]", formula.getJSONArray("params").toJSONString());
    }

    private static void addRule(SheetConditionalFormatting scf, ConditionalFormattingRule rule, String range) {
        rule.createPatternFormatting().setFillBackgroundColor(IndexedColors.RED.getIndex());
        scf.addConditionalFormatting(new CellRangeAddress[]{CellRangeAddress.valueOf(range)}, rule);
    }
}
