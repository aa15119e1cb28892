/*
 * Holds the export's sheets keyed by sheet guid in insertion order. All methods lock on the book,
 * and getSheetKeys returns a copy that callers can iterate while sheets are added.
 */
package com.garrira.office.excel.framework.exporter.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sheets of the export in file order, by sheet key.
 */
public class ExportBook {

    private final Map<String, SheetAccessor> sheets = new LinkedHashMap<>();

    public synchronized void addSheet(SheetAccessor sheet) {
        // A repeated guid replaces the earlier sheet but keeps that sheet's original position in
        // the order.
        sheets.put(sheet.getSheetGuid(), sheet);
    }

    public synchronized List<String> getSheetKeys() {
        return new ArrayList<>(sheets.keySet());
    }

    public synchronized SheetAccessor getSheet(String key) {
        return sheets.get(key);
    }

    /**
     * The sheet with this name.
     */
    public synchronized SheetAccessor getSheetAccessor(String name) {
        for (SheetAccessor sheet : sheets.values()) {
            // This is a linear scan in book order, so the first sheet with a matching name wins,
            // and a null name finds nothing.
            if (name != null && name.equals(sheet.getName())) {
                return sheet;
            }
        }
        return null;
    }
}
