/*
 * Holds one decoded data-validation rule: operands, type and operator codes, list text, formula,
 * tips and display flags. ExportDataValidationHandler.getValidation fills it field by field, then
 * reads it to build the POI constraint and validation. Integers default to 0, strings to null, and
 * ignoreEmpty and showArrow to true.
 */
package com.garrira.office.excel.modules.dataValidation.exporter;

import com.google.gson.annotations.SerializedName;

/**
 * 数据验证结构
 */
public class ExportValidation {

    /**
     * First comparison operand as text. For date rules it holds yyyy-MM-dd until converted to a
     * day serial. For numeric rules an empty or "NaN" value is replaced by conditionValue2.
     */
    private String conditionValue1;
    /**
     * Second comparison operand. The text "null" is left unconverted for date rules.
     */
    private String conditionValue2;
    // 条件
    private int curConditionIndex;
    // 条件类型
    private int curConditionTypeValue;
    // 验证类型
    private int curTypeIndex;
    // 数据验证失败时处理方式
    private int curValiIndex;
    /**
     * List source: literal comma-separated items, or a comma-free "=" formula that is validated
     * before use.
     */
    private String customList;
    // 自定义公式
    private String condition;
    // 输入引导时的错误提示
    private String errorTip;
    /**
     * Default true, so empty cells pass validation unless the rule says otherwise.
     */
    private boolean ignoreEmpty = true;
    /**
     * Gson maps the JSON key "isTipFromUser" onto this field.
     */
    @SerializedName("isTipFromUser")
    private boolean tipFromUser;
    // 是否提示
    private boolean showTip;
    /**
     * Default true; passed directly to setSuppressDropDownArrow.
     */
    private boolean showArrow = true;
    /**
     * Prompt text, shown only when showTip is true.
     */
    private String tipText;

    //anchor and base row column
    private int baseRow;
    /**
     * Parsed as an integer from the "baseCol" item.
     */
    private int baseCol;

    public String getConditionValue1() {
        return conditionValue1;
    }

    public void setConditionValue1(String conditionValue1) {
        this.conditionValue1 = conditionValue1;
    }

    public String getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(String conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }

    public int getCurConditionIndex() {
        return curConditionIndex;
    }

    public void setCurConditionIndex(int curConditionIndex) {
        this.curConditionIndex = curConditionIndex;
    }

    public int getCurConditionTypeValue() {
        return curConditionTypeValue;
    }

    public void setCurConditionTypeValue(int curConditionTypeValue) {
        this.curConditionTypeValue = curConditionTypeValue;
    }

    public int getCurTypeIndex() {
        return curTypeIndex;
    }

    public void setCurTypeIndex(int curTypeIndex) {
        this.curTypeIndex = curTypeIndex;
    }

    public int getCurValiIndex() {
        return curValiIndex;
    }

    public void setCurValiIndex(int curValiIndex) {
        this.curValiIndex = curValiIndex;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public boolean isIgnoreEmpty() {
        return ignoreEmpty;
    }

    public void setIgnoreEmpty(boolean ignoreEmpty) {
        this.ignoreEmpty = ignoreEmpty;
    }

    public boolean isTipFromUser() {
        return tipFromUser;
    }

    public void setTipFromUser(boolean tipFromUser) {
        this.tipFromUser = tipFromUser;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getCustomList() {
        return customList;
    }

    public void setCustomList(String customList) {
        this.customList = customList;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getBaseCol() {
        return baseCol;
    }

    public void setBaseCol(int baseCol) {
        this.baseCol = baseCol;
    }

    public int getBaseRow() {
        return baseRow;
    }

    public void setBaseRow(int baseRow) {
        this.baseRow = baseRow;
    }
}
