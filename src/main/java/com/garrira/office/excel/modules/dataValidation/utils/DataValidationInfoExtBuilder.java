/*
 * Gathers the attributes of one data-validation rule as raw text in the spreadsheet XML's
 * spelling, such as "whole" or "notBetween". build then turns them into a DataValidationInfo
 * holding POI's numeric type and operator codes, the XML error-style int and real booleans.
 * Setters only store text, so all parsing and defaulting happens in build, which reads whatever
 * has been set by then. Fields never set stay null.
 */
package com.garrira.office.excel.modules.dataValidation.utils;

import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.xssf.usermodel.XSSFDataValidationConstraint;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataValidationErrorStyle;

public class DataValidationInfoExtBuilder {
    /**
     * Every field holds raw attribute text or null; null means the attribute was not given, and
     * build either supplies a default or leaves the matching info value unset.
     */
    private String operator = null;
    private String type = null;
    private String allowBlank = null;
    private String showInputMessage = null;
    private String showErrorMessage = null;
    private String showDropDown = null;
    private String formula1 = null;
    private String formula2 = null;
    private String sqref = null;
    private String promptTitle = null;
    private String prompt = null;
    private String errorStyle = null;
    private String errorTitle = null;
    private String error = null;

    /**
     * 设置类型：参考 STDataValidationType
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAllowBlank(String allowBlank) {
        this.allowBlank = allowBlank;
    }

    public String getAllowBlank() {
        return allowBlank;
    }

    public void setShowInputMessage(String showInputMessage) {
        this.showInputMessage = showInputMessage;
    }

    public String getShowInputMessage() {
        return showInputMessage;
    }

    public void setShowErrorMessage(String showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    public String getShowErrorMessage() {
        return showErrorMessage;
    }

    public void setShowDropDown(String showDropDown) {
        this.showDropDown = showDropDown;
    }

    public String getShowDropDown() {
        return showDropDown;
    }

    public void setFormula1(String formula1) {
        this.formula1 = formula1;
    }

    public String getFormula1() {
        return formula1;
    }

    public void setFormula2(String formula2) {
        this.formula2 = formula2;
    }

    public String getFormula2() {
        return formula2;
    }

    public void setSqref(String sqref) {
        this.sqref = sqref;
    }

    public String getSqref() {
        return sqref;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setErrorStyle(String errorStyle) {
        this.errorStyle = errorStyle;
    }

    public String getErrorStyle() {
        return errorStyle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    @NotNull
    public DataValidationInfo build() {
        // Returns a new info object on each call and resets nothing, so calling build twice yields
        // two objects with the same content.
        DataValidationInfo info = new DataValidationInfo();

        // A null or unrecognised type sets no validation type on the info at all. "custom" becomes
        // POI's FORMULA type and "whole" becomes INTEGER, and matching is exact and
        // case-sensitive.
        if (type != null) {
            switch (type) {
                case "whole":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.INTEGER);
                    break;
                case "decimal":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.DECIMAL);
                    break;
                case "list":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.LIST);
                    break;
                case "date":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.DATE);
                    break;
                case "time":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.TIME);
                    break;
                case "textLength":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.TEXT_LENGTH);
                    break;
                case "custom":
                    info.setValidationType(XSSFDataValidationConstraint.ValidationType.FORMULA);
                    break;
            }
        }

        // 获取operator
        final String operatorValue = (operator != null) ? operator : "between";
        // A missing operator is read as "between", and so is any string not listed, so every build
        // sets some operator. For example "greaterThanOrEqual" becomes GREATER_OR_EQUAL, while
        // "GreaterThan" falls to BETWEEN.
        switch (operatorValue) {
            case "notBetween":
                info.setOperator(DataValidationConstraint.OperatorType.NOT_BETWEEN);
                break;
            case "equal":
                info.setOperator(DataValidationConstraint.OperatorType.EQUAL);
                break;
            case "notEqual":
                info.setOperator(DataValidationConstraint.OperatorType.NOT_EQUAL);
                break;
            case "lessThan":
                info.setOperator(DataValidationConstraint.OperatorType.LESS_THAN);
                break;
            case "lessThanOrEqual":
                info.setOperator(DataValidationConstraint.OperatorType.LESS_OR_EQUAL);
                break;
            case "greaterThan":
                info.setOperator(DataValidationConstraint.OperatorType.GREATER_THAN);
                break;
            case "greaterThanOrEqual":
                info.setOperator(DataValidationConstraint.OperatorType.GREATER_OR_EQUAL);
                break;
            default:
                info.setOperator(DataValidationConstraint.OperatorType.BETWEEN);
                break;
        }

        // 错误样式
        final String errorStyleValue = (errorStyle != null) ? errorStyle : "stop";
        // Error style is stop when absent or unrecognised. The stored value is the XML enum's int
        // constant, which DataValidationUtil turns back into the enum with
        // STDataValidationErrorStyle.Enum.forInt.
        switch (errorStyleValue) {
            case "information":
                info.setErrorStyle(STDataValidationErrorStyle.INT_INFORMATION);
                break;
            case "warning":
                info.setErrorStyle(STDataValidationErrorStyle.INT_WARNING);
                break;
            default:
                info.setErrorStyle(STDataValidationErrorStyle.INT_STOP);
                break;
        }

        // boolean
        info.setAllowBlank(getBooleanValue(allowBlank));
        // Each flag is true only for "1" or "true"; null, "0", "false" and "TRUE" all give false.
        info.setShowInputMessage(getBooleanValue(showInputMessage));
        info.setShowErrorMessage(getBooleanValue(showErrorMessage));
        info.setShowDropDown(getBooleanValue(showDropDown));

        // string or formula
        info.setFormula1(formula1);
        // Formulas, sqref and message texts pass through unchanged, nulls included, so
        // DataValidationUtil receives them exactly as the attributes held them.
        info.setFormula2(formula2);
        info.setSqref(sqref);
        info.setPromptTitle(promptTitle);
        info.setPrompt(prompt);
        info.setErrorTitle(errorTitle);
        info.setError(error);

        return info;
    }

    /**
     * Case-sensitive test for the two accepted spellings of true; a null value yields false rather
     * than an error.
     */
    private boolean getBooleanValue(String value) {
        return value != null && (value.equals("1") || value.equals("true"));
    }
}
