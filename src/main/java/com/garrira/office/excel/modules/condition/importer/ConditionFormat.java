/*
 * Reads a sheet's conditional-formatting rules into a map from a random 16-character key to a JSON
 * string. Each JSON holds the background colour, the covered ranges, a rule type, up to two
 * values, the key and the priority. Only rules with a pattern background colour are kept, and only
 * cell-value between, equal, greater-than and less-than rules, plus contains-text filter rules.
 * getConditions returns null until build has been called.
 */
package com.garrira.office.excel.modules.condition.importer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.ConditionFilterType;
import org.apache.poi.ss.usermodel.ConditionType;
import org.apache.poi.ss.usermodel.ConditionalFormatting;
import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.PatternFormatting;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFColor;

public class ConditionFormat {
    private Sheet sheet;
    private Map<String, String> conditions;

    public ConditionFormat(Sheet sheet) {
        this.sheet = sheet;
    }

    public Map<String, String> getConditions() {
        return conditions;
    }

    public ConditionFormat build() {
        Gson gson = new Gson();
        // Each build starts from an empty map, so the result reflects only the latest call.
        conditions = new HashMap<>();
        SheetConditionalFormatting scf = sheet.getSheetConditionalFormatting();
        int count = scf.getNumConditionalFormattings();
        if (count == 0) {
            return this;
        }

        for (int index = 0; index < count; ++index) {
            ConditionalFormatting cf = scf.getConditionalFormattingAt(index);
            int cnt = cf.getNumberOfRules();
            if (cnt == 0) {
                continue;
            }
            // One selections array is built per formatting and shared by all of its rules.
            JsonArray selections = new JsonArray();
            CellRangeAddress[] ranges;
            int rangeCount = (ranges = cf.getFormattingRanges()).length;

            for (int i = 0; i < rangeCount; ++i) {
                CellRangeAddress range = ranges[i];
                int row = range.getFirstRow();
                // The last row is clipped to the larger of the sheet's last row and 199. For
                // example, a whole-column range on a sheet ending at row 50 gives lastRow 199 and
                // rowCount 200.
                int lastRow = Math.min(range.getLastRow(), Math.max(this.sheet.getLastRowNum(), 199));
                int col = range.getFirstColumn();
                int lastCol = range.getLastColumn();
                JsonObject select;
                (select = new JsonObject()).addProperty("row", row);
                select.addProperty("col", col);
                select.addProperty("rowCount", lastRow - row + 1);
                select.addProperty("colCount", lastCol - col + 1);
                selections.add(select);
            }

            for (int r = 0; r < cnt; ++r) {
                Map<String, Object> condition = new HashMap<>();

                ConditionalFormattingRule rule;
                PatternFormatting fmt;
                XSSFColor backColor;
                byte[] bytes;
                String color;
                if ((fmt = (rule = cf.getRule(r)).getPatternFormatting()) == null) {
                    continue;
                }

                // Rules without a fill colour, or whose colour yields no RGB or hex value, are
                // skipped.
                if ((backColor = (XSSFColor) fmt.getFillBackgroundColorColor()) == null) {
                    continue;
                }
                if ((bytes = backColor.getRGBWithTint()) == null) {
                    continue;
                }
                if ((color = ExcelUtils.rgbToHex(bytes)) == null) {
                    continue;
                }
                ConditionType type = rule.getConditionType();
                ConditionFilterType filterType = rule.getConditionFilterType();
                byte operation = rule.getComparisonOperation();
                String ruleType = null;
                String formula1 = rule.getFormula1();
                String formula2 = rule.getFormula2();
                if (type == ConditionType.CELL_VALUE_IS) {
                    switch (operation) {
                        case ComparisonOperator.BETWEEN:
                            ruleType = "between";
                            break;
                        case ComparisonOperator.EQUAL:
                            ruleType = "equalsTo";
                            break;
                        case ComparisonOperator.GT:
                            ruleType = "greaterThan";
                            break;
                        case ComparisonOperator.LT:
                            ruleType = "lessThan";
                            break;
                        // Not-between, not-equal and any other operator leave ruleType null, and
                        // the rule is skipped below.
                        case ComparisonOperator.NOT_BETWEEN:
                        case ComparisonOperator.NOT_EQUAL:
                        default:
                            break;
                    }
                } else if (type == ConditionType.FILTER && filterType == ConditionFilterType.CONTAINS_TEXT && StringUtils.isNotEmpty(formula1)) {
                    // This pulls the search text out of a contains-text formula. For
                    // NOT(ISERROR(SEARCH("abc",A1))), findText is "abc" with its quotes, because
                    // the greedy group stops at the last comma.
                    Pattern pattern = Pattern.compile("^NOT\\(ISERROR\\(SEARCH\\((?<findText>.*),.*\\)\\)\\)$");
                    Matcher matcher;
                    if ((matcher = pattern.matcher(formula1)).find()) {
                        formula1 = matcher.group("findText");
                    }
                    // If the pattern does not match, the whole formula is taken as the text.
                    if (StringUtils.isNotEmpty(formula1)) {
                        ruleType = "contains";
                    }
                }
                if (StringUtils.isEmpty(ruleType)) {
                    continue;
                }

                if (StringUtils.isNotEmpty(formula1)) {
                    // A quoted string literal is unwrapped and its doubled quotes are collapsed,
                    // so "a""b" becomes a"b.
                    if (formula1.startsWith("\"") && formula1.endsWith("\"")) {
                        formula1 = formula1.substring(1, formula1.length() - 1).replaceAll("\"\"", "\"");
                    }
                }

                if (StringUtils.isNotEmpty(formula2)) {
                    if (formula2.startsWith("\"") && formula2.endsWith("\"")) {
                        formula2 = formula2.substring(1, formula2.length() - 1).replaceAll("\"\"", "\"");
                    }
                }

                // The random string is both the map key and the JSON guid field.
                String guid = TextUtils.randomString(16);
                condition.put("background", color);
                condition.put("selections", selections);
                condition.put("ruleType", ruleType);
                condition.put("value", formula1);
                condition.put("value2", formula2);
                condition.put("guid", guid);
                // The rule priority is exported as sortIndex.
                condition.put("sortIndex", rule.getPriority());
                String conditionJson = gson.toJson(condition);
                this.conditions.put(guid, conditionJson);
            }
        }

        return this;
    }
}
