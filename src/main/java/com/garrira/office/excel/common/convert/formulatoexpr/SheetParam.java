package com.garrira.office.excel.common.convert.formulatoexpr;

/**
 * A sheet as the formula conversion knows it: name and guid.
 */
public class SheetParam {

    private String name;

    /**
     * Either field stays null until it is set.
     */
    private String guid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
