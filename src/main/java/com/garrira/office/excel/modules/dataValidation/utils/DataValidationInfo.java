/*
 * Plain mutable holder for one data validation: numeric type, operator and error-style codes, four
 * display flags, up to two formulas, the sqref range and the prompt and error texts. Each field
 * changes only through its setter. Ints default to 0, booleans to false and strings to null, so a
 * reader that skips a setter leaves that default in place.
 */
package com.garrira.office.excel.modules.dataValidation.utils;

/**
 * One data validation read from a sheet's extension list, in POI codes (validation type,
 * operator) and the error style 1 stop, 2 warning, 3 information.
 */
public class DataValidationInfo {
    /**
     * Stored as a bare int, so any value can be set; nothing here maps it back to a POI constant
     * or checks its range.
     */
    private int validationType;
    /**
     * Stays 0 until setOperator runs, whatever the validation type is.
     */
    private int operator;
    /**
     * Defaults to 0, which is outside the 1 to 3 range the class comment gives, until
     * setErrorStyle runs.
     */
    private int errorStyle;
    /**
     * allowBlank, showInputMessage, showErrorMessage and showDropDown all start false and are set
     * independently of one another.
     */
    private boolean allowBlank;
    private boolean showInputMessage;
    private boolean showErrorMessage;
    private boolean showDropDown;
    private String formula1;
    private String formula2;
    /**
     * Holds the whole sqref text as passed to setSqref; several ranges stay together in this one
     * string.
     */
    private String sqref;
    /**
     * The four texts are independent of the flags: setting a prompt or an error text does not turn
     * showInputMessage or showErrorMessage on.
     */
    private String promptTitle;
    private String prompt;
    private String errorTitle;
    private String error;

    public int getValidationType() {
        return validationType;
    }

    public void setValidationType(int validationType) {
        this.validationType = validationType;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public int getErrorStyle() {
        return errorStyle;
    }

    public void setErrorStyle(int errorStyle) {
        this.errorStyle = errorStyle;
    }

    public boolean isAllowBlank() {
        return allowBlank;
    }

    public void setAllowBlank(boolean allowBlank) {
        this.allowBlank = allowBlank;
    }

    public boolean isShowInputMessage() {
        return showInputMessage;
    }

    public void setShowInputMessage(boolean showInputMessage) {
        this.showInputMessage = showInputMessage;
    }

    public boolean isShowErrorMessage() {
        return showErrorMessage;
    }

    public void setShowErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    public boolean isShowDropDown() {
        return showDropDown;
    }

    public void setShowDropDown(boolean showDropDown) {
        this.showDropDown = showDropDown;
    }

    public String getFormula1() {
        return formula1;
    }

    public void setFormula1(String formula1) {
        this.formula1 = formula1;
    }

    public String getFormula2() {
        return formula2;
    }

    public void setFormula2(String formula2) {
        this.formula2 = formula2;
    }

    public String getSqref() {
        return sqref;
    }

    public void setSqref(String sqref) {
        this.sqref = sqref;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
