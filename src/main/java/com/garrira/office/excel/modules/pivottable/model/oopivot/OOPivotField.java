/*
 * Models one pivot field of a pivot table definition: axis, sort type, display flags, auto-sort
 * scope references and its items. The factory copies the attributes as the schema getters return
 * them and builds one OOPivotItem per item element in schema order.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoSortScope;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotAreaReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STAxis;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFieldSortType;

@Getter
@Setter
public class OOPivotField {

    //字段名字
    private String name;
    //字段所在的位置
    private STAxis.Enum axis;
    //排序
    private STFieldSortType.Enum sortType;
    //自动排序范围
    private List<OOReference> autoSortScope = new ArrayList<>();
    //是否强制显示对应所有项
    private boolean showAll = false;
    //是否有对应数据项
    private boolean dataField = false;
    //是否显示分类汇总
    private boolean defaultSubtotal = true;
    //字段中对应的条目
    private List<OOPivotItem> pivotItemList = new ArrayList<>();


    public static final class Factory {

        @NotNull
        public static OOPivotField parse(@NotNull CTPivotField poiPivotField) {
            OOPivotField pivotField = new OOPivotField();
            pivotField.setName(poiPivotField.getName());
            pivotField.setAxis(poiPivotField.getAxis());
            // These values come from the schema getters, so the field initializers only stand
            // until parse runs.
            pivotField.setShowAll(poiPivotField.getShowAll());
            pivotField.setDataField(poiPivotField.getDataField());
            pivotField.setSortType(poiPivotField.getSortType());
            pivotField.setDefaultSubtotal(poiPivotField.getDefaultSubtotal());
            CTAutoSortScope autoSortScope = poiPivotField.getAutoSortScope();
            if (autoSortScope != null) {
                // The pivot area and its references are read without checks, so both must be
                // present whenever autoSortScope is.
                List<CTPivotAreaReference> referenceList = autoSortScope.getPivotArea().getReferences().getReferenceList();
                for (CTPivotAreaReference ctPivotAreaReference : referenceList) {
                    OOReference reference = new OOReference();
                    reference.setField(ctPivotAreaReference.getField());
                    // Only the first x element of each reference is read; e.g. a reference with
                    // field 3 and x values 5 and 7 yields an OOReference with field 3 and x 5.
                    reference.setX(ctPivotAreaReference.getXList().get(0).getV());
                    pivotField.getAutoSortScope().add(reference);
                }
            }

            // Items include non-data entries such as subtotals; OOPivotItem keeps its defaults for
            // those.
            CTItems poiItems = poiPivotField.getItems();
            if (poiItems != null) {
                for (CTItem poiItem : poiItems.getItemList()) {
                    OOPivotItem pivotItem = OOPivotItem.Factory.parse(poiItem);
                    pivotField.getPivotItemList().add(pivotItem);
                }
            }

            return pivotField;
        }
    }
}
