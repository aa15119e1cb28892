/*
 * Converts a sheet's conditional-formatting rules into JSON strings, one for each rule it can
 * express. buildExtConditions walks each ConditionalFormattingInfo. It parses the sqref into
 * ranges and writes each range as "A1_B5" text with its rows clamped. It also picks the top-left
 * range. Rules of type "cellIs" go to buildCellValueRule and rules of type "expression" go to
 * buildFormulaRule. Each filled ConditionFormatAttribute then gets its style from the rule's
 * DxfInfo through buildNormalStyle, and its priority, before the shared Gson instance serializes
 * it. Rules of other types, unknown operators and blank formulas produce no output.
 */
package com.garrira.office.excel.modules.condition.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.modules.condition.model.ConditionFormatAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.model.ThemesTable;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;

public class ConditionalFormattingUtil {

    private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * The output follows input order, first by block and then by rule. A non-numeric or null
     * priority makes Integer.parseInt throw, which aborts the whole call rather than skipping that
     * rule.
     */
    public static ArrayList<String> buildExtConditions(XSSFSheet xssfSheet, @NotNull List<ConditionalFormattingInfo> conditionalFormattingInfos) {
        ArrayList<String> resultList = new ArrayList<>();
        for (int index = 0; index < conditionalFormattingInfos.size(); index++) {
            ConditionalFormattingInfo conditionalFormattingInfo = conditionalFormattingInfos.get(index);
            List<CfRuleExtInfo> cfRuleExtInfoList = conditionalFormattingInfo.getCfRuleExtInfoList();
            if (CollectionUtils.isNotEmpty(cfRuleExtInfoList)) {
                String sqref = conditionalFormattingInfo.getSqref();
                CellRangeAddress[] range = getFormattingRanges(sqref);
                // getRanges returns {String[] of range texts, top-left CellRangeAddress}, and the
                // two casts below depend on that order.
                Object[] ranges = getRanges(range);
                String[] rangesString = (String[]) ranges[0];
                CellRangeAddress firstRange = (CellRangeAddress) ranges[1];

                for (int i = 0; i < cfRuleExtInfoList.size(); i++) {
                    // A fresh attribute is created for each rule. Every rule of this block
                    // receives the same rangesString array instance.
                    ConditionFormatAttribute conditionFormatAttribute = new ConditionFormatAttribute();
                    conditionFormatAttribute.setRanges(rangesString);
                    CfRuleExtInfo cfRuleExtInfo = cfRuleExtInfoList.get(i);
                    boolean buildFinish;
                    String type = cfRuleExtInfo.getType();
                    if (StringUtils.equals(type, "cellIs")) {
                        buildFinish = buildCellValueRule(conditionFormatAttribute, cfRuleExtInfo);
                    } else if (StringUtils.equals(type, "expression")) {
                        buildFinish = buildFormulaRule(conditionFormatAttribute, cfRuleExtInfo, firstRange);
                    } else {
                        // unsupported rule types are skipped
                        continue;
                    }

                    if (buildFinish) {
                        buildNormalStyle(xssfSheet, conditionFormatAttribute, cfRuleExtInfo);
                        conditionFormatAttribute.setPriority(Integer.parseInt(cfRuleExtInfo.getPriority()));
                        String conditionString = gson.toJson(conditionFormatAttribute);
                        if (StringUtils.isNotEmpty(conditionString)) {
                            resultList.add(conditionString);
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Operator codes: equal 0, notEqual 1, greaterThan 2, greaterThanOrEqual 3, lessThan 4,
     * lessThanOrEqual 5, between 6. Any other name returns false, so the caller drops the rule. A
     * null operator throws in the String switch.
     */
    private static boolean buildCellValueRule(ConditionFormatAttribute conditionFormatAttribute, CfRuleExtInfo cfRuleExtInfo) {
        int operatorCode;
        String operator = cfRuleExtInfo.getOperator();
        switch (operator) {
            case "greaterThan":
                operatorCode = 2;
                break;
            case "lessThanOrEqual":
                operatorCode = 5;
                break;
            case "lessThan":
                operatorCode = 4;
                break;
            case "between":
                operatorCode = 6;
                break;
            case "equal":
                operatorCode = 0;
                break;
            case "notEqual":
                operatorCode = 1;
                break;
            case "greaterThanOrEqual":
                operatorCode = 3;
                break;
            default:
                return false;
        }
        String formula1 = cfRuleExtInfo.getFormula1();
        String formula2 = cfRuleExtInfo.getFormula2();
        String formatedFormula1 = escapeValue(formula1);
        String formatedFormula2 = escapeValue(formula2);

        // Two entries are always written. A null formula2, for example on a non-between rule, is
        // stored by JsonArray.add(String) as JSON null.
        JsonArray params = new JsonArray(2);
        params.add(formatedFormula1);
        params.add(formatedFormula2);
        conditionFormatAttribute.setRuleType("cellValue");
        conditionFormatAttribute.setOperator(operatorCode);
        conditionFormatAttribute.setParams(params);
        return true;
    }

    /**
     * Strips the surrounding quotes of a quoted value and turns "" into ".
     */
    private static String escapeValue(String formula) {
        // Unquoted values such as 10 or A1 come back unchanged, and so does null. For example,
        // "a""b" wrapped in quotes becomes a"b.
        String formulaEnd = formula;
        if (StringUtils.isNotEmpty(formula) && formulaEnd.startsWith("\"") && formula.endsWith("\"")) {
            formulaEnd = formulaEnd.substring(1, formula.length() - 1).replaceAll("\"\"", "\"");
        }
        return formulaEnd;
    }

    /**
     * Splits on single spaces, so "A1:B2 D4" gives two ranges. A single-cell token such as D4
     * becomes a one-cell range.
     */
    public static CellRangeAddress[] getFormattingRanges(String ranges) {
        List<CellRangeAddress> cellRanges = new ArrayList<>();

        String[] regions = ranges.split(" ");
        for (String token : regions) {
            cellRanges.add(CellRangeAddress.valueOf(token));
        }
        return cellRanges.toArray(new CellRangeAddress[cellRanges.size()]);
    }

    /**
     * Requires at least one range, since element 0 seeds the top-left choice. The top-left range
     * is the one with the smallest first column, with ties broken by the smaller first row. On a
     * full tie the earlier range is kept. The unclamped range is what gets returned.
     */
    private static Object[] getRanges(CellRangeAddress[] ruleRanges) {
        int length = ruleRanges.length;
        String[] ranges = new String[length];
        CellRangeAddress topLeftRange = ruleRanges[0];

        for (int i = 0; i < ruleRanges.length; i++) {
            CellRangeAddress cellRangeAddress = ruleRanges[i];
            int firstColumn = cellRangeAddress.getFirstColumn();
            int firstRow = cellRangeAddress.getFirstRow();
            int lastColumn = cellRangeAddress.getLastColumn();
            int lastRow = cellRangeAddress.getLastRow();
            // The last row is clamped to at most index 199, but never below the first row, so a
            // range like A1:A1000 is written as "A1_A200".
            lastRow = Math.max(firstRow, Math.min(199, lastRow));
            if (i > 0) {
                if (firstColumn < topLeftRange.getFirstColumn()) {
                    topLeftRange = cellRangeAddress;
                } else if (firstColumn == topLeftRange.getFirstColumn() && firstRow < topLeftRange.getFirstRow()) {
                    topLeftRange = cellRangeAddress;
                }
            }

            // CellReference built from row and column gives relative references without a sheet
            // name. For example, B2:D300 becomes "B2_D200".
            CellReference leftNodeCellReference = new CellReference(firstRow, firstColumn);
            CellReference rightNodeCellReference = new CellReference(lastRow, lastColumn);
            String left = leftNodeCellReference.formatAsString();
            String right = rightNodeCellReference.formatAsString();
            ranges[i] = left + "_" + right;
        }

        return new Object[]{ranges, topLeftRange};
    }

    /**
     * params holds the formula, then the 0-based first row and first column of the top-left range
     * picked by getRanges. A blank formula returns false and the rule is dropped.
     */
    private static boolean buildFormulaRule(ConditionFormatAttribute conditionFormatAttribute, CfRuleExtInfo cfRuleExtInfo, CellRangeAddress firstRange) {
        String formula = cfRuleExtInfo.getFormula1();
        if (StringUtils.isBlank(formula)) return false;
        formula = escapeFormula(formula);

        int topRow = firstRange.getFirstRow();
        int leftCol = firstRange.getFirstColumn();

        JsonArray params = new JsonArray(3);
        params.add(formula);
        params.add(topRow);
        params.add(leftCol);
        conditionFormatAttribute.setRuleType("custom");
        conditionFormatAttribute.setOperator(4);
        conditionFormatAttribute.setParams(params);
        return true;
    }

    /**
     * Removes every "_xlfn." occurrence, so "_xlfn.IFS(A1>0,1)" becomes "IFS(A1>0,1)". Blank input
     * is returned unchanged.
     */
    private static String escapeFormula(String formula) {
        String replaceEnd = formula;
        if (StringUtils.isNotBlank(formula)) {
            replaceEnd = formula.replace("_xlfn.", "");
        }
        return replaceEnd;
    }

    /**
     * The style array is [fontColor, backgroundColor, bold 0/1, italic 0/1, underline code, 0].
     * Without a DxfInfo it stays ["", "", 0, 0, 0, 0]. Note that underline 0 here differs from the
     * 5 that switchUnderlineType returns for "none".
     */
    private static void buildNormalStyle(XSSFSheet xssfSheet, ConditionFormatAttribute conditionFormatAttribute, CfRuleExtInfo cfRuleExtInfo) {
        boolean isBold = false;
        boolean isItalic = false;
        String fontColor="";
        String backgroundColor="";
        short underlineType = 0;
        // The theme may be null. In that case getColor returns null and theme-based colors are not
        // resolved.
        ThemesTable theme = xssfSheet.getWorkbook().getTheme();

        //如果该规则带有差异格式
        DxfInfo dxfInfo = cfRuleExtInfo.getDxfInfo();
        if (dxfInfo != null) {
            if (dxfInfo.getFontB() != null) {
                isBold = dxfInfo.getFontB();
            }

            // Italic is on for any non-blank fontI text.
            isItalic = StringUtils.isNotBlank(dxfInfo.getFontI());

            String u = dxfInfo.getFontU();
            if (StringUtils.isNotBlank(u)) {
                underlineType = ConditionalFormattingUtil.switchUnderlineType(u);
            }

            String fontColorRgb = dxfInfo.getFontColorRgb();
            if (StringUtils.isNotBlank(fontColorRgb)) {
                // The first two characters of the RGB string are dropped, so "FFFF0000" becomes
                // "#FF0000". The string needs at least two characters.
                fontColor = "#" + fontColorRgb.substring(2);
            } else {
                fontColor = ConditionalFormattingUtil.getColor(theme, fontColorRgb, "0.0");
                if (StringUtils.isBlank(fontColor)) {
                    fontColor = "#000000";
                }
            }

            String fillPatternFillBgColorRgb = dxfInfo.getFillPatternFillBgColorRgb();
            if (StringUtils.isNotBlank(fillPatternFillBgColorRgb)) {
                backgroundColor = "#" + fillPatternFillBgColorRgb.substring(2);
            } else {
                String fillPatternFillBgColorTheme = dxfInfo.getFillPatternFillBgColorTheme();
                String fillPatternFillBgColorTint = dxfInfo.getFillPatternFillBgColorTint();
                // This can be null when the theme, index or theme color is missing. A null is then
                // stored as JSON null in the style array.
                backgroundColor = ConditionalFormattingUtil.getColor(theme, fillPatternFillBgColorTheme, fillPatternFillBgColorTint);
            }

        }

        JsonArray style = new JsonArray(6);
        style.add(fontColor);
        style.add(backgroundColor);
        style.add(isBold ? 1 : 0);
        style.add(isItalic ? 1 : 0);
        style.add(underlineType);
        style.add(0);
        conditionFormatAttribute.setStyle(style);
    }

    /**
     * "none" and any unrecognised value both map to 5. A null argument throws, but
     * buildNormalStyle only passes non-blank text.
     */
    public static short switchUnderlineType(String underline) {
        switch (underline) {
            case "single":
                return 1;
            case "double":
                return 2;
            case "singleAccounting":
                return 3;
            case "doubleAccounting":
                return 4;
            case "none":
            default:
                return 5;
        }
    }

    /**
     * The index is parsed as an int and the tint as a double, so non-numeric text throws
     * NumberFormatException. A blank tint counts as 0.0. The method returns null when the theme is
     * null, the index is blank or no theme color exists.
     */
    public static String getColor(ThemesTable theme, String colorThemeIndex, String colorThemeTint) {
        byte[] color = null;
        if (theme != null && StringUtils.isNotBlank(colorThemeIndex)) {
            XSSFColor themeColor = theme.getThemeColor(Integer.parseInt(colorThemeIndex));
            if (themeColor != null) {
                //copy color from theme
                if (StringUtils.isBlank(colorThemeTint)) {
                    colorThemeTint = "0.0";
                }
                final double tintValue = Double.parseDouble(colorThemeTint);
                color = ExcelUtils.applyTintToRgb(themeColor, tintValue);
            }
            if (color != null) {
                int i = color.length;
                if (i > 3) {
                    // Keeps only the last three bytes, so a 4-byte ARGB result becomes RGB before
                    // hex conversion.
                    color = Arrays.copyOfRange(color, i - 3, i);
                }
            }
        }

        if (color != null) {
            return ExcelUtils.rgbToHex(color);
        } else {
            return null;
        }
    }


}
