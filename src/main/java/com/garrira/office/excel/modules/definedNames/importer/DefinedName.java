/*
 * Holds one defined name: its name text, formula, optional base sheet name and index, and a hidden
 * flag. A base sheet index of -1 means the name is scoped to the workbook. The importers fill it
 * in. The exporter reads getOoValue and the index, and getChangeset turns the fields into JSON.
 */
package com.garrira.office.excel.modules.definedNames.importer;

import com.alibaba.fastjson.JSONObject;

public class DefinedName {
    /**
     * name: 自定义名称
     */
    private String name;
    /**
     * May be stored with or without a leading "=". getChangeset adds one, and getOoValue strips
     * one.
     */
    private String formula;
    private String baseSheet;
    /**
     * Stays -1 for workbook-scoped names. Every reader tests for a value of zero or more before
     * using it as a sheet index.
     */
    private int baseSheetIndex = -1;
    private boolean hidden;

    /**
     * For name "Total" and formula "A1", this gives name "Total" and formula "=A1". The sheet
     * fields are added only when the index is zero or more and baseSheet is set.
     */
    public String getChangeset() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("formula", "=" + formula);
        if (baseSheetIndex >= 0 && baseSheet != null) {
            jsonObject.put("baseSheet", baseSheet);
            jsonObject.put("baseSheetIndex", baseSheetIndex);
        }
        return jsonObject.toJSONString();
    }

    public String getOoValue() {
        // A null formula stays null. Otherwise at most one leading "=" is removed.
        if (formula == null) return null;
        return formula.startsWith("=") ? formula.substring(1) : formula;
    }

    /**
     * baseSheetIndex keeps its -1 default, so the result is scoped to the workbook.
     */
    public static DefinedName fromFormula(String name, String formula) {
        DefinedName definedName = new DefinedName();
        definedName.setName(name);
        definedName.setFormula(formula);
        return definedName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getBaseSheet() {
        return baseSheet;
    }

    public void setBaseSheet(String baseSheet) {
        this.baseSheet = baseSheet;
    }

    public int getBaseSheetIndex() {
        return baseSheetIndex;
    }

    public void setBaseSheetIndex(int baseSheetIndex) {
        this.baseSheetIndex = baseSheetIndex;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
