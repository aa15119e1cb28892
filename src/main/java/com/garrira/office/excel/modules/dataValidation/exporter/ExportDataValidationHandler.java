/*
 * Turns encoded data-validation rules from the sheet's export metadata into Apache POI validations
 * on a streaming sheet. For each rule id, postSheetHandle looks up the range list under the same
 * id and builds a CellRangeAddressList clamped to the exported rows. It then decodes the
 * pipe-separated rule string into an ExportValidation, converts any condition formula against this
 * sheet and picks a constraint by validation type. Finally it sets the arrow, empty-cell, prompt,
 * error-box and error-style options and adds the validation to the sheet. A rule with no usable
 * range, a failed conversion or no constraint is skipped; an exception ends the loop for all later
 * rules and is only logged.
 */
package com.garrira.office.excel.modules.dataValidation.exporter;

import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.shark.formula.FormulaResult;
import com.garrira.office.shark.formula.FormulaConversion;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * excel 中的数据验证导出
 */
public class ExportDataValidationHandler implements SheetHandler {
    /**
     * maxRow from the metadata bounds every range, so validations stop at the last exported row.
     * The exception is whole-column ranges, which always reach at least row 200.
     */
    @Override
    public void postSheetHandle(@NotNull SheetExportContext sxssfContext) {
        try {
            ExportMetadata metadata = sxssfContext.getMetadata();
            Map<String, List<String>> dataValidationRefMap = metadata.getValidationRanges();
            Map<String, String> dataValidationFormulaMap = metadata.getValidationRules();
            int maxRow = metadata.getMaxRow();
            for(Map.Entry<String, String> entry : dataValidationFormulaMap.entrySet()) {
                String editId = entry.getKey();
                String formula = entry.getValue();
                // Rule strings and range lists share the editId key. A rule whose id has no range
                // list gets null here, so getCellRangeAddressList returns null and the rule is
                // skipped.
                List<String> dataValidationRef = dataValidationRefMap.get(editId);
                CellRangeAddressList addressList = getCellRangeAddressList(dataValidationRef, maxRow);
                if(addressList == null || addressList.countRanges() == 0) {
                    continue;
                }
                ExportValidation validation = getValidation(formula);
                // A non-blank condition is converted by the workbook converter for this sheet's
                // index. If the conversion reports an error, the whole rule is dropped. Otherwise
                // the converted text replaces the condition that the custom constraint (type index
                // 4) later reads.
                if (TextUtils.isNotBlank(validation.getCondition())) {
                    SXSSFSheet sxssfSheet = (SXSSFSheet) sxssfContext.getSheet();
                    SXSSFWorkbook wb = sxssfSheet.getWorkbook();
                    int sheetIndex = wb.getSheetIndex(sxssfSheet);
                    FormulaConversion.WorkbookConverter workbookConverter = new FormulaConversion.WorkbookConverter(wb.getXSSFWorkbook());
                    FormulaResult.ConvertOutcome result = workbookConverter.convert(validation.getCondition(), FormulaType.DATAVALIDATION_LIST, sheetIndex);
                    if(result.hasError()) {
                        continue;
                    }
                    validation.setCondition(result.value);
                }
                DataValidationHelper dvHelper = sxssfContext.getSheet().getDataValidationHelper();
                // A null constraint means one of these: the type index is not 0, 1, 2 or 4; the
                // list is empty or its formula is invalid; no custom formula was given; or a date
                // failed to parse. Each such rule is dropped without logging.
                DataValidationConstraint constraint = getDataValidationConstraint(validation, dvHelper);
                if (constraint == null) {
                    continue;
                }
                DataValidation dataValidation = dvHelper.createValidation(constraint, addressList);
                if (dataValidation == null) {
                    continue;
                }
                // Both flags come straight from the decoded rule. When the rule string omits them,
                // ExportValidation's defaults of true apply.
                dataValidation.setSuppressDropDownArrow(validation.isShowArrow());
                dataValidation.setEmptyCellAllowed(validation.isIgnoreEmpty());
                // The prompt box has an empty title and is added only when showTip is set. The
                // error box below is always shown, even when no errorTip was decoded.
                if (validation.isShowTip()) {
                    dataValidation.createPromptBox("", validation.getTipText());
                    dataValidation.setShowPromptBox(true);
                }
                dataValidation.createErrorBox("", validation.getErrorTip());
                dataValidation.setShowErrorBox(true);
                // 停止|警告|信息
                if (validation.getCurValiIndex() == 1) {
                    // Only curValiIndex 1 maps to STOP. Every other value, including the default 0
                    // when the item is absent, gives WARNING, so INFO is never produced here.
                    dataValidation.setErrorStyle(DataValidation.ErrorStyle.STOP);
                } else {
                    dataValidation.setErrorStyle(DataValidation.ErrorStyle.WARNING);
                }
                sxssfContext.getSheet().addValidationData(dataValidation);
            }
        } catch (Exception exception) {
            // Any exception lands here and stops the loop, so rules after the failing one are not
            // added. This includes a NumberFormatException from a malformed numeric item in
            // getValidation.
            sxssfContext.logError(getClass(), "导出数据验证信息异常", exception);
        }
    }

    /**
     * Each ref is either a single cell such as "B3" or two cells joined at the first underscore,
     * such as "B3_D10". A part without a row number gets row -1 from CellReference. The method
     * returns an empty list when every ref is dropped, which the caller treats like null.
     */
    private CellRangeAddressList getCellRangeAddressList(List<String> dataValidationRef, int maxRow) {
        // No refs, or a sheet with no exported rows, means there is nothing to validate.
        if(dataValidationRef == null || dataValidationRef.size() == 0 || maxRow <= 0) {
            return null;
        }
        // maxRow is a row count, so the last zero-based row index is one less.
        int lastRowNum = maxRow - 1;
        CellRangeAddressList addressList = new CellRangeAddressList();
        for (String ref : dataValidationRef) {

            int delimiterIndex = ref.indexOf("_");
            CellReference firstRef;
            CellReference lastRef;
            if (delimiterIndex == -1) {
                firstRef = new CellReference(ref);
                lastRef = firstRef;
            } else {
                firstRef = new CellReference(ref.substring(0, delimiterIndex));
                lastRef = new CellReference(ref.substring(delimiterIndex + 1));
            }

            int firstRow = firstRef.getRow();

            int lastRow;
            // A column-only ref such as "A_C" spans rows 0 to max(maxRow-1, 199). For example,
            // maxRow 50 gives rows 0..199, and maxRow 500 gives rows 0..499.
            if (firstRow == -1 && lastRef.getRow() == -1) {
                firstRow = 0;
                lastRow = Math.max(lastRowNum, 199);
            } else {
                lastRow = lastRef.getRow();
                // A ref is skipped when only one part has a row, the rows are reversed, or it
                // starts past the last row; otherwise its end is clamped. With maxRow 10 (last
                // index 9), "B3_B20" becomes rows 2..9, while "B12" (row 11) is dropped.
                if (firstRow < 0 || lastRow < 0 || firstRow > lastRow || firstRow > lastRowNum) {
                    continue;
                }
                lastRow = Math.min(lastRow, lastRowNum);
            }

            CellRangeAddress address;
            // A range that POI rejects with IllegalArgumentException is skipped rather than
            // failing the whole list.
            try {
                address = new CellRangeAddress(firstRow, lastRow, firstRef.getCol(), lastRef.getCol());
            } catch (IllegalArgumentException e) {
                continue;
            }
            addressList.addCellRangeAddress(address);
        }
        return addressList;
    }

    /**
     * Chooses the constraint from curTypeIndex: 0 is a list, 1 a number, 2 a date and 4 a custom
     * formula. Any other index returns null. curConditionTypeValue supplies the comparison
     * operator for numbers and dates.
     */
    private DataValidationConstraint getDataValidationConstraint(ExportValidation validation, DataValidationHelper dvHelper) {
        DataValidationConstraint constraint = null;
        int type = validation.getCurConditionTypeValue();
        switch (validation.getCurTypeIndex()) {
            case 0:
                String userList = validation.getCustomList();
                if (StringUtils.isNotEmpty(userList)) {
                    // Text that does not start with "=", or that contains a comma, becomes a
                    // literal list wrapped in quotes, so "a,b,c" is sent as "\"a,b,c\"". Only a
                    // comma-free "=Sheet2!A1:A5" is treated as a reference formula, with the "="
                    // removed.
                    if (!userList.startsWith("=") || userList.contains(",")) {
                        constraint = dvHelper.createFormulaListConstraint('\"' + userList + '\"');
                    } else {
                        // an invalid formula is skipped instead of throwing an exception
                        String formula = userList.substring(1);
                        if(FormulaHelper.isFormulaValid(formula)) {
                            constraint = dvHelper.createFormulaListConstraint(formula);
                        }
                    }
                }
                break;
            case 1:
                // ValidationType 1 is whole number. The type becomes 2 (decimal) when either
                // operand contains a dot, so "1" and "5.5" give a decimal constraint.
                int dataType = 1;
                String value1 = validation.getConditionValue1();
                String value2 = validation.getConditionValue2();
                // A missing or "NaN" first operand is replaced by the second, so value1 null and
                // value2 "7" compare against "7" in both slots.
                if (StringUtils.isEmpty(value1)) {
                    value1 = value2;
                } else if ("NaN".equals(validation.getConditionValue1())) {
                    value1 = value2;
                }
                if((value1 != null && value1.contains(".")) || (value2 != null && value2.contains("."))) {
                    dataType = 2;
                }
                constraint = dvHelper.createNumericConstraint(dataType, getOperatorType(type), value1, value2);
                break;
            case 2:
                dataType = getOperatorType(type);
                value1 = validation.getConditionValue1();
                value2 = validation.getConditionValue2();
                // Dates arrive as yyyy-MM-dd and are turned into spreadsheet day serials counted
                // from 1899-12-30 in UTC. Using UTC keeps both instants at midnight, so the
                // division is exact. Here dataType holds the operator, not a validation type.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    if (StringUtils.isNotBlank(value1)) {
                        // For example, "2000-01-01" is 36526 days after 1899-12-30, so value1
                        // becomes "36526".
                        long l = sdf.parse(value1).getTime() - sdf.parse("1899-12-30").getTime();
                        value1 = String.valueOf(l / (24 * 60 * 60 * 1000L));
                    }
                    if (StringUtils.isNotBlank(value2) && !"null".equals(value2)) {
                        long l = sdf.parse(value2).getTime() - sdf.parse("1899-12-30").getTime();
                        value2 = String.valueOf(l / (24 * 60 * 60 * 1000L));
                    }
                } catch (ParseException e) {
                    // An unparsable date leaves constraint null, so the caller drops the rule.
                    break;
                }
                constraint = dvHelper.createDateConstraint(dataType, value1, value2, "yyyy/MM/dd");
                break;
            case 4:
                // The condition here is the text already converted in postSheetHandle.
                value1 = validation.getCondition();
                if (StringUtils.isNotEmpty(value1)) {
                    constraint = dvHelper.createCustomConstraint(value1);
                }
                break;
        }
        return constraint;
    }

    /**
     * Maps the rule's condition codes 0 to 7 onto POI operator constants. Any other code keeps 0,
     * which equals POI's BETWEEN constant.
     */
    private int getOperatorType(int type) {

        int operator = 0;
        switch (type) {
            case 0:
                // "等于";
                operator = DataValidationConstraint.OperatorType.EQUAL;
                break;
            case 1:
                // "不等于";
                operator = DataValidationConstraint.OperatorType.NOT_EQUAL;
                break;
            case 2:
                // "大于";
                operator = DataValidationConstraint.OperatorType.GREATER_THAN;
                break;
            case 3:
                // "大于等于";
                operator = DataValidationConstraint.OperatorType.GREATER_OR_EQUAL;
                break;
            case 4:
                // "小于";
                operator = DataValidationConstraint.OperatorType.LESS_THAN;
                break;
            case 5:
                // "小于等于";
                operator = DataValidationConstraint.OperatorType.LESS_OR_EQUAL;
                break;
            case 6:
                // "之间";
                operator = DataValidationConstraint.OperatorType.BETWEEN;
                break;
            case 7:
                // "不在一个范围之间";
                operator = DataValidationConstraint.OperatorType.NOT_BETWEEN;
                break;
        }
        return operator;
    }

    /**
     * The rule string is a list of "key value" items separated by "|". Each item is URL-decoded
     * before matching, so a "|" inside a value must arrive percent-encoded. A malformed percent
     * sequence throws IllegalArgumentException to the caller.
     */
    private ExportValidation getValidation(String formula) {

        ExportValidation validation = new ExportValidation();
        String[] numberPrefixes = new String[]{"@n#", "@"};
        String[] booleanPrefixes = new String[]{"@b#", "@"};

        for (String item : formula.split("\\|")) {
            try {
                item = URLDecoder.decode(item, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                continue;
            }
            String value;
            // The order of these checks matters: "condition" is a prefix of "conditionValue1" and
            // "conditionValue2", so those keys are tested first. Moving the "condition" branch
            // above them would send their values into condition.
            if (item.startsWith("conditionValue1")) {
                value = item.substring("conditionValue1".length());
                // Numeric items go through stripFirstPrefix with "@n#" listed before "@". Integer
                // fields are then parsed with Integer.parseInt, which throws on non-numeric text
                // and ends the export of later rules.
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setConditionValue1(value);
                }
            } else if (item.startsWith("conditionValue2")) {
                value = item.substring("conditionValue2".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setConditionValue2(value);
                }
            } else if (item.startsWith("curConditionIndex")) {
                value = item.substring("curConditionIndex".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setCurConditionIndex(Integer.parseInt(value));
                }
            } else if (item.startsWith("curConditionTypeValue")) {
                value = item.substring("curConditionTypeValue".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setCurConditionTypeValue(Integer.parseInt(value));
                }
            } else if (item.startsWith("curTypeIndex")) {
                value = item.substring("curTypeIndex".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setCurTypeIndex(Integer.parseInt(value));
                }
            } else if (item.startsWith("curValiIndex")) {
                value = item.substring("curValiIndex".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setCurValiIndex(Integer.parseInt(value));
                }
            } else if (item.startsWith("errorTip")) {
                value = item.substring("errorTip".length());
                // Free-text items such as tips and lists only pass through stripPrefixSafe with
                // "@". Characters after the key are otherwise kept as decoded.
                value = ExcelUtils.stripPrefixSafe(value, "@");
                if (StringUtils.isNotEmpty(value)) {
                    validation.setErrorTip(value);
                }
            } else if (item.startsWith("ignoreEmpty")) {
                value = item.substring("ignoreEmpty".length());
                value = ExcelUtils.stripFirstPrefix(value, booleanPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setIgnoreEmpty(ExcelUtils.isTrue(value));
                }
            } else if (item.startsWith("isTipFromUser")) {
                value = item.substring("isTipFromUser".length());
                value = ExcelUtils.stripFirstPrefix(value, booleanPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setTipFromUser(ExcelUtils.isTrue(value));
                }
            } else if (item.startsWith("showTip")) {
                value = item.substring("showTip".length());
                value = ExcelUtils.stripFirstPrefix(value, booleanPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setShowTip(ExcelUtils.isTrue(value));
                }
            } else if (item.startsWith("showArrow")) {
                value = item.substring("showArrow".length());
                value = ExcelUtils.stripFirstPrefix(value, booleanPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setShowArrow(ExcelUtils.isTrue(value));
                }
            } else if (item.startsWith("tipText")) {
                value = item.substring("tipText".length());
                value = ExcelUtils.stripPrefixSafe(value, "@");
                if (StringUtils.isNotEmpty(value)) {
                    validation.setTipText(value);
                }
            } else if (item.startsWith("customList")) {
                value = item.substring("customList".length());
                value = ExcelUtils.stripPrefixSafe(value, "@");
                if (StringUtils.isNotEmpty(value)) {
                    validation.setCustomList(value);
                }
            } else if (item.startsWith("condition")) {
                value = item.substring("condition".length());
                value = ExcelUtils.stripPrefixSafe(value, "@");
                if (StringUtils.isNotEmpty(value)) {
                    validation.setCondition(value);
                }
            } else if (item.startsWith("baseRow")) {
                value = item.substring("baseRow".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setBaseRow(Integer.parseInt(value));
                }
            } else if (item.startsWith("baseCol")) {
                value = item.substring("baseCol".length());
                value = ExcelUtils.stripFirstPrefix(value, numberPrefixes);
                if (StringUtils.isNotEmpty(value)) {
                    validation.setBaseCol(Integer.parseInt(value));
                }
            }
        }
        // Unknown keys are ignored and a repeated key overwrites the earlier value. An empty value
        // leaves the field at its ExportValidation default.
        return validation;
    }
}
