/*
 * Holds one item of a pivot field; the factory reads the item type and, only for data items, the
 * hidden, shared-item index, show-details and formula flags.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STItemType;

@Getter
@Setter
public class OOPivotItem {

    //条目类型
    private STItemType.Enum t;
    //是否隐藏
    private boolean hidden = false;
    // 指向sharedItemList
    private long x = -1;
    // 是否显示详细信息
    private boolean sd = true;
    //是否是计算项
    private boolean calculatedItem = false;

    public static final class Factory {

        @NotNull
        public static OOPivotItem parse(@NotNull CTItem poiItem) {
            OOPivotItem pivotItem = new OOPivotItem();
            pivotItem.setT(poiItem.getT());
            // Items of any other type keep the defaults, so x stays -1 and marks that no shared
            // item is referenced.
            if (pivotItem.t == STItemType.DATA) {
                pivotItem.setHidden(poiItem.getH());
                pivotItem.setX(poiItem.getX());
                pivotItem.setSd(poiItem.getSd());
                pivotItem.setCalculatedItem(poiItem.getF());
            }
            return pivotItem;
        }
    }
}
