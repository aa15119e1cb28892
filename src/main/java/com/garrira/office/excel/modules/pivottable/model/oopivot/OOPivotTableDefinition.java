/*
 * Converts a pivot table loaded by Apache POI into a plain model. Factory.parse reads the
 * CTPivotTableDefinition behind the XSSFPivotTable. It copies the name, the location range and the
 * grand-total flags into a new OOPivotTableDefinition, along with the pivot field list and the
 * row, column and data field lists. Row and column entries are kept as integer indices that point
 * into the pivot field list, which is filled first in document order. The getters and setters hand
 * out and replace the same mutable lists, with no copying in the shown code.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTI;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRowFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STItemType;

public class OOPivotTableDefinition {

    private String name;
    private String location;
    /**
     * Both flags default to true, but parse overwrites them with the values read from the
     * definition.
     */
    private boolean rowGrandTotals = true;
    private boolean colGrandTotals = true;
    /**
     * Parsed pivot fields in the order they appear in the definition; the indices stored in
     * rowFieldList and colFieldList are positions in this list.
     */
    private List<OOPivotField> pivotFieldList = new ArrayList<>();
    private List<Integer> rowFieldList = new ArrayList<>();
    private List<Integer> colFieldList = new ArrayList<>();
    private List<OODataField> dataFieldList = new ArrayList<>();
    private List<OOPageField> pageFieldList = new ArrayList<>();

    /**
     * 筛选字段的过滤条件
     */
    private List<String> filterList = new ArrayList<>();

    public List<OOPivotField> getPivotFieldList() {
        return pivotFieldList;
    }

    public List<Integer> getRowFieldList() {
        return rowFieldList;
    }

    public List<Integer> getColFieldList() {
        return colFieldList;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public List<OODataField> getDataFieldList() {
        return dataFieldList;
    }

    public List<OOPageField> getPageFieldList() {
        return pageFieldList;
    }

    public List<String> getFilterList() {
        return filterList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isRowGrandTotals() {
        return rowGrandTotals;
    }

    public void setRowGrandTotals(boolean rowGrandTotals) {
        this.rowGrandTotals = rowGrandTotals;
    }

    public boolean isColGrandTotals() {
        return colGrandTotals;
    }

    public void setColGrandTotals(boolean colGrandTotals) {
        this.colGrandTotals = colGrandTotals;
    }

    public void setPivotFieldList(List<OOPivotField> pivotFieldList) {
        this.pivotFieldList = pivotFieldList;
    }

    public void setRowFieldList(List<Integer> rowFieldList) {
        this.rowFieldList = rowFieldList;
    }

    public void setColFieldList(List<Integer> colFieldList) {
        this.colFieldList = colFieldList;
    }

    public void setDataFieldList(List<OODataField> dataFieldList) {
        this.dataFieldList = dataFieldList;
    }

    public void setPageFieldList(List<OOPageField> pageFieldList) {
        this.pageFieldList = pageFieldList;
    }

    public void setFilterList(List<String> filterList) {
        this.filterList = filterList;
    }

    public static final class Factory{

        /**
         * The location and pivotFields elements are read without a null check, so the definition
         * must contain both. The rowFields, colFields and dataFields elements are optional.
         */
        @NotNull
        public static OOPivotTableDefinition parse(@NotNull XSSFPivotTable poiPivot) {
            OOPivotTableDefinition result = new OOPivotTableDefinition();
            CTPivotTableDefinition poiDefinition = poiPivot.getCTPivotTableDefinition();
            result.name = poiDefinition.getName();
            result.rowGrandTotals = poiDefinition.getRowGrandTotals();
            result.colGrandTotals = poiDefinition.getColGrandTotals();
            result.location = poiDefinition.getLocation().getRef();
            for(CTPivotField poiField : poiDefinition.getPivotFields().getPivotFieldList()) {
                result.pivotFieldList.add(OOPivotField.Factory.parse(poiField));
            }
            CTRowFields poiRowFields;
            // The element is read once by the assignment inside the condition; a missing rowFields
            // element leaves rowFieldList empty rather than failing.
            if ((poiRowFields = poiDefinition.getRowFields()) != null) {
                for(CTField poiField : poiRowFields.getFieldList()) {
                    // Each field's x value becomes the stored index, so x=3 refers to
                    // pivotFieldList.get(3).
                    result.rowFieldList.add(Integer.valueOf((int)poiField.getX()));
                }
            }
            CTColFields poiColFields;
            if ((poiColFields = poiDefinition.getColFields()) != null) {
                for(CTField poiField : poiColFields.getFieldList()) {
                    result.colFieldList.add(Integer.valueOf((int)poiField.getX()));
                }
            }
            CTDataFields poiDataFields;
            if ((poiDataFields = poiDefinition.getDataFields()) != null) {
                for(CTDataField poiField : poiDataFields.getDataFieldList()) {
                    result.dataFieldList.add(OODataField.Factory.parse(poiField));
                }
            }
            Boolean showRowTotals = poiDefinition.getRowGrandTotals(); // 是否显示总计
            return result;
        }

        /**
         * Collects which totals a list of items shows. An item typed grand adds 0, an item typed
         * default adds its r value plus one, and untyped or other-typed items are skipped. For
         * example, items [default r=0, default r=2, grand] give {1, 3, 0}. Because of the +1, a
         * default item with r=0 maps to 1 and never to the grand marker 0, and duplicates collapse
         * in the set.
         */
        @NotNull
        private static Set<Integer> getShowSubtotalSet(@NotNull List<CTI> iList) {
            Set<Integer> result = new HashSet<>();
            for(CTI i : iList) {

                STItemType.Enum iType;
                if ((iType = i.getT()) != null) {
                    if (iType == STItemType.GRAND) {
                        result.add(0);
                    } else if (iType == STItemType.DEFAULT) {
                        result.add((int)i.getR() + 1);
                    }
                }
            }
            return result;
        }
    }

}
