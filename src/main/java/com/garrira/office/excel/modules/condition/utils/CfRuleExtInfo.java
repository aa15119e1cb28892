/*
 * Plain holder for one parsed extension cfRule. Every field stays null until its setter runs, and
 * getters return exactly what was set, so nothing here checks that the type and operator agree or
 * that formula2 is set.
 */
package com.garrira.office.excel.modules.condition.utils;

/**
 * One cfRule read from a sheet's x14 extension list: its type, priority, operator, formulas and
 * differential style.
 */
public class CfRuleExtInfo {
    private String type;

    /**
     * Kept as text rather than a number, so callers that order rules by priority must parse it
     * themselves.
     */
    private String priority;

    private String operator;

    private String formula1;

    private String formula2;

    /**
     * Held by reference: the getter returns the same DxfInfo object that was set, so changes made
     * to it through either side show on both.
     */
    private DxfInfo dxfInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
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

    public DxfInfo getDxfInfo() {
        return dxfInfo;
    }

    public void setDxfInfo(DxfInfo dxfInfo) {
        this.dxfInfo = dxfInfo;
    }
}
