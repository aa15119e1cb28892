/*
 * Builds workbooks with POI data validations, imports them, and reads the sheet's "properties"
 * object. Each validated range gets a "validation-range-<range>" key whose value names the
 * "validation-rule-<name>" key holding the pipe-separated rule text. The first test checks how
 * integer and date rules are stored and that a text-length rule is skipped. The second checks that
 * a date rule bounded by a formula does not stop another rule on the sheet from being stored.
 */
package com.garrira.office.excel.modules.dataValidation.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.modules.ImportTestWorkbooks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportDataValidationHandlerTest {

    @TempDir
    File dir;

    @Test
    void numberAndDateRulesAreStoredAndTextLengthIsSkipped() throws Exception {
        File book = new File(dir, "dv.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = wb.createSheet("dv");
            // Values go in column D, outside the validated columns A to C, so every row from 1 to
            // 5 exists.
            for (int r = 0; r < 5; r++) {
                sheet.createRow(r).createCell(3).setCellValue(r);
            }
            DataValidationHelper helper = sheet.getDataValidationHelper();
            // CellRangeAddressList takes first row, last row, first column and last column, so (0,
            // 4, 0, 0) is A1:A5.
            sheet.addValidationData(helper.createValidation(helper.createIntegerConstraint(
                    DataValidationConstraint.OperatorType.BETWEEN, "1", "10"), new CellRangeAddressList(0, 4, 0, 0)));
            // A date rule greater than a serial number on B1:B5. The bound is expected to come
            // back as a formatted date, not as the number.
            sheet.addValidationData(helper.createValidation(helper.createDateConstraint(
                    DataValidationConstraint.OperatorType.GREATER_THAN, "45366", null, "yyyy-MM-dd"), new CellRangeAddressList(0, 4, 1, 1)));
            sheet.addValidationData(helper.createValidation(helper.createTextLengthConstraint(
                    DataValidationConstraint.OperatorType.LESS_THAN, "5", null), new CellRangeAddressList(0, 4, 2, 2)));
            wb.write(out);
        }
        JSONObject props = ImportTestWorkbooks.sheet(ImportTestWorkbooks.importAndRead(book, dir), "dv")
                .getJSONObject("properties");
        // Two-step lookup: the range key gives the rule name, and the rule key gives the rule
        // text.
        String whole = props.getString("validation-rule-" + props.getString("validation-range-A1_A5"));
        assertTrue(whole.contains("curTypeIndex@n#1"), whole);
        // An integer BETWEEN rule is stored as curTypeIndex 1 and curConditionTypeValue 6, with
        // curConditionIndex 0 and the bounds as "n#" numbers.
        assertTrue(whole.contains("curConditionTypeValue@n#6"), whole);
        assertTrue(whole.contains("conditionValue1@n#1|conditionValue2@n#10|curConditionIndex@n#0"), whole);
        String date = props.getString("validation-rule-" + props.getString("validation-range-B1_B5"));
        assertTrue(date.contains("curTypeIndex@n#2"), date);
        // greater than is position 5 of the date list; the bound is written as a date
        assertTrue(date.contains("conditionValue1@2024-03-15"), date);
        assertTrue(date.contains("curConditionIndex@n#5"), date);
        // The text-length rule on C1:C5 leaves no range key behind.
        assertFalse(props.containsKey("validation-range-C1_C5"));
    }

    @Test
    void aDateRuleBoundByAFormulaKeepsTheOtherRules() throws Exception {
        File book = new File(dir, "dv-formula.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = wb.createSheet("dv");
            for (int r = 0; r < 5; r++) {
                sheet.createRow(r).createCell(1).setCellValue(r);
            }
            DataValidationHelper helper = sheet.getDataValidationHelper();
            // The lower bound here is the formula TODAY() rather than a number.
            sheet.addValidationData(helper.createValidation(helper.createDateConstraint(
                    DataValidationConstraint.OperatorType.GREATER_THAN, "TODAY()", null, "yyyy-MM-dd"), new CellRangeAddressList(0, 4, 0, 0)));
            sheet.addValidationData(helper.createValidation(helper.createIntegerConstraint(
                    DataValidationConstraint.OperatorType.BETWEEN, "1", "10"), new CellRangeAddressList(0, 4, 1, 1)));
            wb.write(out);
        }
        JSONObject props = ImportTestWorkbooks.sheet(ImportTestWorkbooks.importAndRead(book, dir), "dv")
                .getJSONObject("properties");
        // Only the integer rule on B1:B5 is checked: it must still be stored next to the
        // formula-bound date rule.
        assertTrue(props.containsKey("validation-range-B1_B5"), props.toJSONString());
    }
}
