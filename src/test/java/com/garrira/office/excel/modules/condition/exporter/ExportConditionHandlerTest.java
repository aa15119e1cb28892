/*
 * Checks that stored conditional-format rules, held as JSON strings in the sheet's attributes,
 * become cfRules in the exported workbook. Seven rules are built, and the attribute handler runs
 * before the condition handler. The workbook is then written and read back. Each surviving rule
 * must land in its own conditionalFormatting element, in priority order.
 */
package com.garrira.office.excel.modules.condition.exporter;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.modules.ExportTestContexts;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportSheetAttributeHandler;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTConditionalFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCfType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Conditional formats stored on a sheet (version 2 rules) become the sheet's cfRules, in
 * priority order; a custom formula that does not parse is left out.
 */
class ExportConditionHandlerTest {

    @TempDir
    Path dir;

    /**
     * Builds one stored rule over the range "A1_A5", with a fixed style array and the given
     * priority. The params text is pasted in as raw JSON, so callers must pass a valid JSON array
     * literal such as "[5,1]" or "[]".
     */
    private static String rule(String type, int operator, String params, int priority) {
        return "{\"ranges\":[\"A1_A5\"],\"ruleType\":\"" + type + "\",\"operator\":" + operator + ",\"params\":" + params
                + ",\"style\":[\"#0000ff\",\"#ff0000\",1,0,0,0],\"priority\":" + priority + "}";
    }

    @Test
    void ruleKindsOfTheStoredFormats() throws IOException {
        // The input path is only a name inside the temp dir, and the workbook itself goes to
        // out.xlsx.
        ExportContext context = ExportTestContexts.exportContext(dir.resolve("in.garrira").toFile(), dir.resolve("out.xlsx").toFile());
        Map<String, Object> attributes = new HashMap<>();
        // Priorities 1 to 7 follow the letters a to g, which lets the assertions address each
        // surviving rule by its index after sorting.
        attributes.put("condition-format-a", rule("text", 0, "[\"ab\"]", 1));
        attributes.put("condition-format-b", rule("duplicate", 0, "[]", 2));
        // A top10 rule with operator 1 and params [5,1] is read back as rank 5 with both the
        // percent and bottom flags set.
        attributes.put("condition-format-c", rule("top10", 1, "[5,1]", 3));
        // An average rule with operator 1 is read back with aboveAverage false.
        attributes.put("condition-format-d", rule("average", 1, "[]", 4));
        // The leading "=" of a custom formula is dropped, so "=A1>1" is stored as "A1>1".
        attributes.put("condition-format-e", rule("custom", 4, "[\"=A1>1\"]", 5));
        // The formula "=SUM(A1:" is unclosed and does not parse, so priority 6 is left out and
        // dataBar moves up to index 5.
        attributes.put("condition-format-f", rule("custom", 4, "[\"=SUM(A1:\"]", 6));
        attributes.put("condition-format-g", rule("dataBar", 0, "[]", 7));
        SheetExportContext sheet = ExportTestContexts.sheet(context, "Data", attributes);

        // The attribute handler's before step runs ahead of the condition handler's post step, the
        // same order a sheet pass uses.
        new ExportSheetAttributeHandler().beforeSheetHandle(sheet);
        new ExportConditionHandler().postSheetHandle(sheet);

        try (XSSFWorkbook wb = ExportTestContexts.writeAndRead(context)) {
            CTWorksheet ws = wb.getSheet("Data").getCTWorksheet();
            // Seven rules are stored and six come back, because the broken custom formula is the
            // only one dropped.
            assertEquals(6, ws.sizeOfConditionalFormattingArray());
            CTCfRule text = rule(ws, 0);
            assertEquals(STCfType.CONTAINS_TEXT, text.getType());
            assertEquals("ab", text.getText());
            assertEquals(STCfType.DUPLICATE_VALUES, rule(ws, 1).getType());
            CTCfRule top = rule(ws, 2);
            assertEquals(STCfType.TOP_10, top.getType());
            assertEquals(5, top.getRank());
            assertTrue(top.getPercent());
            assertTrue(top.getBottom());
            CTCfRule average = rule(ws, 3);
            assertEquals(STCfType.ABOVE_AVERAGE, average.getType());
            assertFalse(average.getAboveAverage());
            CTCfRule custom = rule(ws, 4);
            assertEquals(STCfType.EXPRESSION, custom.getType());
            assertEquals("A1>1", custom.getFormulaArray(0));
            assertEquals(STCfType.DATA_BAR, rule(ws, 5).getType());
        }
    }

    /**
     * Returns the first cfRule of the conditionalFormatting element at the given index, after
     * checking that its range is A1:A5.
     */
    private static CTCfRule rule(CTWorksheet ws, int index) {
        CTConditionalFormatting formatting = ws.getConditionalFormattingArray(index);
        // The underscore form "A1_A5" used in storage becomes the usual colon range in sqref.
        assertEquals("A1:A5", formatting.getSqref().get(0));
        return formatting.getCfRuleArray(0);
    }
}
