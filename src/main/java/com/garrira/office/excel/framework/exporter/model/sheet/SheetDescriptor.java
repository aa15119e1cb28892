/*
 * Holds one sheet's key, its index (-1 until setIndex is called) and its property map, which is
 * stored as given without copying.
 */
package com.garrira.office.excel.framework.exporter.model.sheet;

import java.util.Map;

/**
 * 提供sheet的基础信息: key, index and the sheet's properties.
 */
public class SheetDescriptor {

    private final String key;

    private int index = -1;

    private Map<String, Object> meta;

    public SheetDescriptor(String key) {
        this.key = key;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }
}
