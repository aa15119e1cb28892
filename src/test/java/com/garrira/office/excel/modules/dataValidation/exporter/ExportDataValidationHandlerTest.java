/*
 * Stores three validation rules and their range attributes on a sheet, then runs the attribute,
 * build-sheet and data-validation handlers in that order. It writes the workbook and reads it
 * back, checking the data validations. Each rule is a pipe-separated list of key@value pairs, with
 * number values marked "n#" and formulas URL-encoded. A rule is tied to a range through a
 * "validation-range-<range>" key, whose value is the name after "validation-rule-".
 */
package com.garrira.office.excel.modules.dataValidation.exporter;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.modules.ExportTestContexts;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportBuildSheetHandler;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportSheetAttributeHandler;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataValidationType;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Validation rules stored on a sheet with the ranges that carry them become data validations;
 * a custom formula that does not parse drops its validation.
 */
class ExportDataValidationHandlerTest {

    @TempDir
    Path dir;

    @Test
    void numberAndCustomRules() throws IOException {
        ExportContext context = ExportTestContexts.exportContext(dir.resolve("in.garrira").toFile(), dir.resolve("out.xlsx").toFile());
        Map<String, Object> attributes = new HashMap<>();
        // curTypeIndex n#1 is read back as DECIMAL, and the two condition values become formula1
        // "1" and formula2 "10.5".
        attributes.put("validation-rule-num", "curTypeIndex@n#1|curConditionTypeValue@n#0|conditionValue1@1|conditionValue2@10.5|curValiIndex@n#1");
        // The value "num" points this range at "validation-rule-num", and the range A1_A3 is read
        // back as A1:A3.
        attributes.put("validation-range-A1_A3", "num");
        // The condition is the URL-encoded form of "=AND(A1>1,B1<2)". It is decoded and loses its
        // "=", giving formula1 "AND(A1>1,B1<2)".
        attributes.put("validation-rule-custom", "curTypeIndex@n#4|condition@%3DAND(A1%3E1%2CB1%3C2)|curValiIndex@n#1");
        attributes.put("validation-range-B1_B3", "custom");
        // This decodes to "=SUM(A1:", which does not parse, so C1:C3 gets no validation at all.
        attributes.put("validation-rule-broken", "curTypeIndex@n#4|condition@%3DSUM(A1%3A|curValiIndex@n#1");
        attributes.put("validation-range-C1_C3", "broken");
        SheetExportContext sheet = ExportTestContexts.sheet(context, "Data", attributes);

        new ExportSheetAttributeHandler().beforeSheetHandle(sheet);
        new ExportBuildSheetHandler().beforeSheetHandle(sheet);
        new ExportDataValidationHandler().postSheetHandle(sheet);

        try (XSSFWorkbook wb = ExportTestContexts.writeAndRead(context)) {
            CTWorksheet ws = wb.getSheet("Data").getCTWorksheet();
            // Three rules are stored and two validations come back, because the broken custom rule
            // is the only one dropped.
            assertEquals(2, ws.getDataValidations().sizeOfDataValidationArray());
            Map<String, CTDataValidation> byRange = new HashMap<>();
            for (CTDataValidation validation : ws.getDataValidations().getDataValidationArray()) {
                // Validations are keyed by their first sqref, because the order of the array is
                // not relied on.
                byRange.put(validation.getSqref().get(0).toString(), validation);
            }
            CTDataValidation number = byRange.get("A1:A3");
            assertEquals(STDataValidationType.DECIMAL, number.getType());
            assertEquals("1", number.getFormula1());
            assertEquals("10.5", number.getFormula2());
            CTDataValidation custom = byRange.get("B1:B3");
            assertEquals(STDataValidationType.CUSTOM, custom.getType());
            assertEquals("AND(A1>1,B1<2)", custom.getFormula1());
        }
    }
}
