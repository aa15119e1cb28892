/*
 * Keeps every attribute added to one import sheet, in insertion order, and merges each into one
 * SheetAttributeImpl that the getters read for index, key, size, hidden rows and columns, and
 * outlines. Freeze panes and visibility are read live from the POI sheet instead. ImportContext2
 * creates it and adds the first attribute with the sheet's index, id and key.
 */
package com.garrira.office.excel.framework.core.context;

import com.alibaba.fastjson.JSON;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.framework.pipeline.model.impl.SheetAttributeImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * The attributes of one sheet: every added attribute is kept by its kind and merged into one
 * view that the sheet handlers read.
 */
public class SheetAttributes {

    private final Map<String, SheetAttribute> attributeMap = new LinkedHashMap<>();

    private final SheetAttribute merged = new SheetAttributeImpl();

    private final XSSFSheet sheet;

    /**
     * Package-private, so only classes of this package create it.
     */
    SheetAttributes(XSSFSheet sheet) {
        this.sheet = sheet;
    }

    public synchronized void addAttribute(SheetAttribute attribute) {
        // The suffix is the map size at the time, so two attributes of one class get keys ending
        // in #0 and #1 and neither replaces the other.
        attributeMap.put(attribute.getClass().getName() + "#" + attributeMap.size(), attribute);
        merged.merge(attribute);
    }

    public Map<String, SheetAttribute> getAttributeMap() {
        return attributeMap;
    }

    public SheetAttribute getMerged() {
        return merged;
    }

    public int getSheetIndex() {
        return merged.getSheetIndex();
    }

    public String getSheetKey() {
        return merged.getSheetKey();
    }

    public int getRowCount() {
        // maxRow is zero-based: a maxRow of 9 gives 10 rows.
        return merged.getMaxRow() + 1;
    }

    public int getColCount() {
        return merged.getMaxCol() + 1;
    }

    public int getFrozenRows() {
        PaneInformation pane = sheet.getPaneInformation();
        // A split that is not frozen counts as no frozen rows.
        return pane != null && pane.isFreezePane() ? pane.getHorizontalSplitPosition() : 0;
    }

    public int getFrozenCols() {
        PaneInformation pane = sheet.getPaneInformation();
        return pane != null && pane.isFreezePane() ? pane.getVerticalSplitPosition() : 0;
    }

    /**
     * visible, hidden or veryHidden
     */
    public String getSheetState() {
        // The index is looked up on each call, so it follows any reordering of the workbook's
        // sheets.
        int index = sheet.getWorkbook().getSheetIndex(sheet);
        switch (sheet.getWorkbook().getSheetVisibility(index)) {
            case HIDDEN:
                return "hidden";
            case VERY_HIDDEN:
                return "veryHidden";
            default:
                return "visible";
        }
    }

    public List<Integer> getHiddenRows() {
        return merged.getHiddenRows();
    }

    public List<Integer> getHiddenCols() {
        return merged.getHiddenColumns();
    }

    public String getRowOutlineJson() {
        // The values are copied into a list so the JSON is an array in the map's iteration order.
        return JSON.toJSONString(new ArrayList<>(merged.getRowOutlineMap().values()));
    }

    public String getColOutlineJson() {
        return JSON.toJSONString(new ArrayList<>(merged.getColOutlineMap().values()));
    }
}
