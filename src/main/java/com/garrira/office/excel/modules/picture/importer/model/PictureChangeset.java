package com.garrira.office.excel.modules.picture.importer.model;

/**
 * One picture change of a sheet: the picture's key and its attribute text.
 */
public class PictureChangeset {

    private final String key;

    private final String value;

    /**
     * Both strings are kept as given; nothing here checks or parses them.
     */
    public PictureChangeset(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
