/*
 * Reads all data-validation rules of an imported sheet, from the sheet's own list and from the
 * extension list that ExtensionListHelper returns, and turns each rule it can express into one
 * encoded condition string in the FormatStore's data-validation store for that sheet id.
 * postHandle collects the rules and passes two maps to setValidation. keyMap maps a range text
 * such as "B1_B10" to a random key, and conditionMap maps that key to the encoded string, so all
 * ranges of one rule share one condition. setValidation turns date bounds into yyyy-MM-dd text
 * through getValidationTime, and asks getErrorTip for a message when the rule carries none.
 */
package com.garrira.office.excel.modules.dataValidation.importer;

import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.modules.dataValidation.utils.ExtensionListHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;

/**
 * 导入数据验证
 */
public class ImportDataValidationHandler implements ImportHandler {
    // curConditionTypeValue ----> curConditionIndex（数字类型）
    private static final Map<Integer, String> digitalCurConditionIndexMap;

    static {
        // Maps the operator code that setValidation gives integer and decimal rules to the
        // curConditionIndex text of the condition string; for example BETWEEN's code 6 gives "0"
        // and GREATER_THAN's code 2 gives "4". There is an entry for each of the eight codes that
        // branch can assign, and the map cannot change after this block.
        Map<Integer, String> map = new HashMap<>();
        map.put(6, "0");
        map.put(7, "1");
        map.put(0, "2");
        map.put(1, "3");
        map.put(2, "4");
        map.put(3, "5");
        map.put(4, "6");
        map.put(5, "7");
        digitalCurConditionIndexMap = Collections.unmodifiableMap(map);
    }

    // curConditionTypeValue ----> curConditionIndex（日期类型）
    private static final Map<Integer, String> dateCurConditionIndexMap;

    static {
        // Date counterpart holding only the six codes the date branch assigns; here LESS_THAN's
        // code 4 gives "4" and GREATER_THAN's code 2 gives "5", unlike the numeric map, so the two
        // maps cannot be swapped.
        Map<Integer, String> map = new HashMap<>();
        map.put(6, "0");
        map.put(7, "1");
        map.put(0, "2");
        map.put(1, "3");
        map.put(4, "4");
        map.put(2, "5");
        dateCurConditionIndexMap = Collections.unmodifiableMap(map);
    }

    /**
     * Builds both maps for the context's sheet and hands them to the store only when both are
     * non-empty, so a sheet whose rules were all skipped adds nothing.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        try {
            List<? extends DataValidation> dataValidations = context.getSheet().getDataValidations();
            XSSFSheet xssfSheet = context.getSheet();
            // A second list of rules comes from the sheet's extension list; when it is non-null it
            // is combined with the first through ListUtils.sum before any conversion.
            List<DataValidation> extDataValidations = ExtensionListHelper.getDataValidations(xssfSheet);
            if (extDataValidations != null) {
                dataValidations = ListUtils.sum(dataValidations, extDataValidations);
            }
            FormatStore formatStore = context.getFormatStore();
            if (dataValidations != null && dataValidations.size() > 0) {
                Map<String, String> keyMap = new HashMap<>(); // N个区域 ----> 1个随机key
                Map<String, String> conditionMap = new HashMap<>(); // 1个随机key ----> 1个条件字符串
                setValidation(keyMap, conditionMap, dataValidations, context.getSheetAttribute().getMaxRow(), context.getSheetAttribute().getMaxCol());
                if (keyMap.size() > 0 && conditionMap.size() > 0) {
                    formatStore.getModelStore().getDataValidationStore().addDataValidations(context.getSheetAttribute().getSheetId(), keyMap, conditionMap);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the whole sheet's validations are dropped; the import
            // itself carries on.
            context.logError(this.getClass(), "\u5bfc\u5165\u6570\u636e\u9a8c\u8bc1post\u5904\u7406\u5f02\u5e38", e);
        }
    }

    /**
     * Writes one condition string per converted rule under a fresh random key in conditionMap, and
     * one keyMap entry per kept region pointing at that key. Rules of type ANY, TIME or
     * TEXT_LENGTH, operators not handled below, date bounds that are not day serials, and list
     * formulas that are neither quoted text nor a valid formula get no condition string.
     */
    private void setValidation(Map<String, String> keyMap, Map<String, String> conditionMap, List<? extends DataValidation> list, int maxRow, int maxCol) {
        // 在多次循环之间保留上一次的值
        String curConditionIndex = "0";
        for (DataValidation dataValidation : list) {
            DataValidationConstraint validationConstraint = dataValidation.getValidationConstraint();
            int validationType = validationConstraint.getValidationType();
            if (validationType == DataValidationConstraint.ValidationType.ANY
                    || validationType == DataValidationConstraint.ValidationType.TIME
                    || validationType == DataValidationConstraint.ValidationType.TEXT_LENGTH
            ) {
                continue;
            }
            // One key per rule, shared by all of its regions; this seven-character random text is
            // the only link between keyMap and conditionMap.
            String key = TextUtils.randomString(7);
            // Smallest first row and first column over the kept regions, later written as baseRow
            // and baseCol; both stay at Integer.MAX_VALUE when no region is kept.
            int minFirstRow = Integer.MAX_VALUE;
            int minFirstCol = Integer.MAX_VALUE;
            for (CellRangeAddress cellRangeAddress : dataValidation.getRegions().getCellRangeAddresses()) {
                int firstCol = cellRangeAddress.getFirstColumn();
                int lastCol = cellRangeAddress.getLastColumn();
                int firstRow = cellRangeAddress.getFirstRow();
                int lastRow = cellRangeAddress.getLastRow();
                // 只记录起点在最大行列范围内的区域，并截断到该范围
                if (firstRow > maxRow || firstCol > maxCol) {
                    continue;
                }
                lastRow = Math.min(lastRow, maxRow);
                lastCol = Math.min(lastCol, maxCol);
                minFirstRow = Math.min(minFirstRow, firstRow);
                minFirstCol = Math.min(minFirstCol, firstCol);
                // CellReference(row, col) formats as a plain relative reference, so zero-based
                // rows 0 to 9 in column 1 give the range text "B1_B10". If a later rule has the
                // same range text, put replaces the earlier key for it.
                CellReference startCell = new CellReference(firstRow, firstCol);
                CellReference endCell = new CellReference(lastRow, lastCol);
                String range = startCell.formatAsString() + "_" + endCell.formatAsString();
                keyMap.put(range, key);
            }
            String formula1 = validationConstraint.getFormula1();
            String formula2 = validationConstraint.getFormula2();

            // Date bounds are converted before the type branches, so both the stored
            // conditionValue1/2 and the generated error tip carry yyyy-MM-dd text instead of the
            // day serial.
            if (validationType == DataValidationConstraint.ValidationType.DATE) {
                try {
                    if (formula1 != null && !"".equals(formula1)) {
                        formula1 = getValidationTime(formula1);
                    }
                    if (formula2 != null && !"".equals(formula2)) {
                        formula2 = getValidationTime(formula2);
                    }
                } catch (NumberFormatException e) {
                    // A bound that is not a day serial has no date text, so only this rule is skipped.
                    continue;
                }
            }
            // customValue is set only for list rules and conditionValue only for custom-formula
            // rules; each is escaped when set, so neither is escaped again when appended.
            String customValue = null;
            String conditionValue = null;
            int operator = validationConstraint.getOperator();
            int curConditionTypeValue = Integer.MAX_VALUE;
            int curTypeIndex = 0;
            // Integer.MAX_VALUE means no operator code and drops the curConditionTypeValue
            // segment. valueTypeSign tags both bounds ("@n#" for numbers, "@" for date text). It
            // stays null for list and formula rules, which then get no bound or curConditionIndex
            // segments.
            String valueTypeSign = null;

            if (validationType == DataValidationConstraint.ValidationType.INTEGER
                    || validationType == DataValidationConstraint.ValidationType.DECIMAL) {
                // 整数 或者 小数
                curTypeIndex = 1;
                valueTypeSign = "@n#";
                // These codes are the keys of digitalCurConditionIndexMap; GREATER_OR_EQUAL takes
                // 3 and LESS_THAN 4, so the codes do not follow the order of the branches. Any
                // other operator skips the rule.
                if (operator == DataValidationConstraint.OperatorType.BETWEEN) {
                    curConditionTypeValue = 6;
                } else if (operator == DataValidationConstraint.OperatorType.NOT_BETWEEN) {
                    curConditionTypeValue = 7;
                } else if (operator == DataValidationConstraint.OperatorType.EQUAL) {
                    curConditionTypeValue = 0;
                } else if (operator == DataValidationConstraint.OperatorType.NOT_EQUAL) {
                    curConditionTypeValue = 1;
                } else if (operator == DataValidationConstraint.OperatorType.GREATER_THAN) {
                    curConditionTypeValue = 2;
                } else if (operator == DataValidationConstraint.OperatorType.LESS_THAN) {
                    curConditionTypeValue = 4;
                } else if (operator == DataValidationConstraint.OperatorType.GREATER_OR_EQUAL) {
                    curConditionTypeValue = 3;
                } else if (operator == DataValidationConstraint.OperatorType.LESS_OR_EQUAL) {
                    curConditionTypeValue = 5;
                } else {
                    continue;
                }
            }
            // Date
            else if (validationType == DataValidationConstraint.ValidationType.TIME || validationType == DataValidationConstraint.ValidationType.DATE) {
                curTypeIndex = 2;
                valueTypeSign = "@";
                // Same codes as the numeric branch, but GREATER_OR_EQUAL and LESS_OR_EQUAL skip
                // the rule, which keeps every code reaching the lookup a key of
                // dateCurConditionIndexMap.
                if (operator == DataValidationConstraint.OperatorType.BETWEEN) {
                    curConditionTypeValue = 6;
                } else if (operator == DataValidationConstraint.OperatorType.NOT_BETWEEN) {
                    curConditionTypeValue = 7;
                } else if (operator == DataValidationConstraint.OperatorType.EQUAL) {
                    curConditionTypeValue = 0;
                } else if (operator == DataValidationConstraint.OperatorType.NOT_EQUAL) {
                    curConditionTypeValue = 1;
                } else if (operator == DataValidationConstraint.OperatorType.GREATER_THAN) {
                    curConditionTypeValue = 2;
                } else if (operator == DataValidationConstraint.OperatorType.LESS_THAN) {
                    curConditionTypeValue = 4;
                } else {
                    continue;
                }
            }
            //list
            else if (validationType == DataValidationConstraint.ValidationType.LIST) {
                curTypeIndex = 0;
                if (StringUtils.isNotEmpty(formula1)) {
                    // A list given as "a,b,c" including its quotes becomes a,b,c. Otherwise a
                    // formula accepted by FormulaHelper is kept with a leading "=", and anything
                    // else skips the rule. A lone quote character fails the length check and goes
                    // to the formula test. An empty formula1 leaves customValue null, and the rule
                    // is still stored without a customList segment.
                    String listValue = formula1.length() > 1 && formula1.startsWith("\"") && formula1.endsWith("\"") ? formula1.substring(1, formula1.length() - 1) : FormulaHelper.isFormulaValid(formula1) ? "=" + formula1 : null;
                    if (listValue == null) {
                        continue;
                    }
                    customValue = TextUtils.escape(listValue);
                }
            }

            //custom
            else if (validationType == DataValidationConstraint.ValidationType.FORMULA) {
                // An empty custom formula leaves conditionValue null, so the rule is stored
                // without a condition segment.
                curTypeIndex = 4;
                if (StringUtils.isNotEmpty(formula1)) {
                    conditionValue = TextUtils.escape(formula1);
                }
            }
            // An error style of 0 is written as curValiIndex 1, and every other style as 0.
            String curValiIndex = dataValidation.getErrorStyle() == 0 ? "1" : "0";
            String ignoreEmpty = dataValidation.getEmptyCellAllowed() ? "t" : "f";
            String showTip = dataValidation.getShowPromptBox() ? "t" : "f";
            String isTipFromUser = "f";
            String tipText = "";
            // The prompt text wins over the prompt title; isTipFromUser is "t" whenever either of
            // them is present.
            if (StringUtils.isNotEmpty(dataValidation.getPromptBoxText())) {
                isTipFromUser = "t";
                tipText = dataValidation.getPromptBoxText();
            } else if (StringUtils.isNotEmpty(dataValidation.getPromptBoxTitle())) {
                isTipFromUser = "t";
                tipText = dataValidation.getPromptBoxTitle();
            }

            // Same order for the error message: box text, then box title, then a message from
            // getErrorTip built from the bounds, which for dates are already converted.
            String errorTip = "";
            if (StringUtils.isNotEmpty(dataValidation.getErrorBoxText())) {
                errorTip = dataValidation.getErrorBoxText();
            } else if (StringUtils.isNotEmpty(dataValidation.getErrorBoxTitle())) {
                errorTip = dataValidation.getErrorBoxTitle();
            } else {
                errorTip = getErrorTip(validationType, operator, formula1, formula2);
            }

            // Only numeric and date rules update curConditionIndex. Other rules keep the previous
            // rule's value, but it is never written for them because their valueTypeSign is null.
            if (curTypeIndex == 1) {
                curConditionIndex = digitalCurConditionIndexMap.get(curConditionTypeValue);
            } else if (curTypeIndex == 2) {
                curConditionIndex = dateCurConditionIndexMap.get(curConditionTypeValue);
            }

            String showArrow = dataValidation.getSuppressDropDownArrow() ? "t" : "f";
            // Each segment is a name, a type tag and a value, joined by "|": "@b#" for t/f flags,
            // "@n#" for numbers, "@" for text. A stop-style integer rule that allows blanks starts
            // as ignoreEmpty@b#t|curTypeIndex@n#1|curValiIndex@n#1.
            StringBuilder sb = new StringBuilder();
            sb.append("ignoreEmpty").append("@b#").append(ignoreEmpty)
                    .append("|curTypeIndex").append("@n#").append(curTypeIndex)
                    .append("|curValiIndex").append("@n#").append(curValiIndex);
            if (curConditionTypeValue != Integer.MAX_VALUE) {
                sb.append("|curConditionTypeValue").append("@n#").append(curConditionTypeValue);
            }
            if (valueTypeSign != null) {
                // A null bound is written as an empty value, so a one-bound operator such as EQUAL
                // still emits an empty conditionValue2.
                sb.append("|conditionValue1").append(valueTypeSign).append(formula1 == null ? "" : TextUtils.escape(formula1))
                        .append("|conditionValue2").append(valueTypeSign).append(formula2 == null ? "" : TextUtils.escape(formula2))
                        .append("|curConditionIndex").append("@n#").append(curConditionIndex);
            }
            if (StringUtils.isNotEmpty(errorTip)) {
                sb.append("|errorTip").append("@").append(TextUtils.escape(errorTip));
            }
            sb.append("|isTipFromUser").append("@b#").append(isTipFromUser)
                    .append("|showTip").append("@b#").append(showTip);
            if (StringUtils.isNotEmpty(tipText)) {
                sb.append("|tipText").append("@").append(TextUtils.escape(tipText));
            }
            if (StringUtils.isNotEmpty(customValue)) {
                sb.append("|customList").append("@").append(customValue);
            }
            if (StringUtils.isNotEmpty(conditionValue)) {
                sb.append("|condition").append("@").append(conditionValue);
            }
            sb.append("|showArrow").append("@b#").append(showArrow);
            if (minFirstRow != Integer.MAX_VALUE && minFirstCol != Integer.MAX_VALUE) {
                sb.append("|baseRow").append("@n#").append(minFirstRow)
                        .append("|baseCol").append("@n#").append(minFirstCol);
            }
            // The condition is stored even when every region fell outside the max bounds; in that
            // case no keyMap entry points at this key and no baseRow or baseCol is written.
            conditionMap.put(key, sb.toString());
        }
    }

    /**
     * Turns a day serial into yyyy-MM-dd. Day -1 of January 1900 rolls back to 30 December 1899 in
     * the lenient calendar, and the integer part of the serial is added as days, so "2.75" keeps
     * "2" and gives 1900-01-01. Text that is not an integer after the fraction is dropped, such as
     * a cell reference, makes Integer.parseInt throw NumberFormatException, which setValidation
     * catches.
     */
    private static String getValidationTime(String formula1) {
        Date baseDate = new GregorianCalendar(1900, Calendar.JANUARY, -1).getTime();
        String timeStr = formula1;
        String[] split = timeStr.split("\\.");
        if (split.length > 1) {
            timeStr = split[0];
        }
        Date timeDate = DateUtils.addDays(baseDate, Integer.parseInt(timeStr));
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(timeDate);
    }

    /**
     * Builds a fallback error message from fixed text. List and custom-formula rules get a fixed
     * message that ignores the bounds. For numeric and date rules, BETWEEN and NOT_BETWEEN give a
     * word, a space, formula1, " - ", formula2 and a closing word. Other operators give their
     * word, a space and formula1, with an empty word for an unlisted operator. Other types return
     * null, which the caller treats as no message.
     */
    private static String getErrorTip(int validationType, int operator, String formula1, String formula2) {
        String errorTip = null;
        if (validationType == DataValidationConstraint.ValidationType.LIST) {
            errorTip = "\u8bf7\u8f93\u5165\u4e00\u4e2a\u5217\u8868\u4e2d\u7684\u503c";
        } else if (validationType == DataValidationConstraint.ValidationType.FORMULA) {
            errorTip = "\u8f93\u5165\u4e00\u4e2a\u7b26\u5408\u516c\u5f0f\u9a8c\u8bc1\u89c4\u5219\u7684\u503c";
        } else if (validationType == DataValidationConstraint.ValidationType.INTEGER
                || validationType == DataValidationConstraint.ValidationType.DECIMAL
                || validationType == DataValidationConstraint.ValidationType.DATE
                || validationType == DataValidationConstraint.ValidationType.TIME
        ) {
            String operatorValue = "";
            String end = formula1;
            if (operator == DataValidationConstraint.OperatorType.BETWEEN
                    || operator == DataValidationConstraint.OperatorType.NOT_BETWEEN
            ) {
                String valueType;
                if (operator == DataValidationConstraint.OperatorType.BETWEEN) {
                    valueType = "\u4ecb\u4e8e";
                } else {
                    valueType = "\u4e0d\u4ecb\u4e8e";
                }
                errorTip = operatorValue + valueType + " " + end + " - " + formula2 + " \u4e4b\u95f4";
            } else {
                String valueType = "";
                switch (operator){
                    case DataValidationConstraint.OperatorType.EQUAL:
                        valueType = "\u7b49\u4e8e";
                        break;
                    case DataValidationConstraint.OperatorType.NOT_EQUAL:
                        valueType = "\u4e0d\u7b49\u4e8e";
                        break;
                    case DataValidationConstraint.OperatorType.GREATER_THAN:
                        valueType = "\u5927\u4e8e";
                        break;
                    case DataValidationConstraint.OperatorType.LESS_THAN:
                        valueType = "\u5c0f\u4e8e";
                        break;
                    case DataValidationConstraint.OperatorType.GREATER_OR_EQUAL:
                        valueType = "\u5927\u4e8e\u6216\u7b49\u4e8e";
                        break;
                    case DataValidationConstraint.OperatorType.LESS_OR_EQUAL:
                        valueType = "\u5c0f\u4e8e\u6216\u7b49\u4e8e";
                        break;
                    default:
                        break;
                }
                errorTip = operatorValue + valueType + " " + end;
            }
        }
        return errorTip;
    }
}
