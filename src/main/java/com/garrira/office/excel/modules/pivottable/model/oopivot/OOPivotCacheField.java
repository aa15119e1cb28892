/*
 * Models one pivot cache field: its name, formula, database-field flag and the shared items that
 * record values can point at. The factory turns every child node of the sharedItems element into
 * an OOPivotCell, so a shared item's position in sharedItemList is the index an x value in a cache
 * record refers to.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSharedItems;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Getter
@Setter
public class OOPivotCacheField {

    //列名字
    private String name;
    //公式
    private String formula;
    //是否是数据库字段
    private boolean databaseField = true;
    //共享缓存
    private List<OOPivotCell> sharedItemList = new ArrayList<>();


    public static final class Factory {

        @NotNull
        public static OOPivotCacheField parse(@NotNull CTCacheField poiCacheField) {
            OOPivotCacheField pivotCacheField = new OOPivotCacheField();
            pivotCacheField.setName(poiCacheField.getName());
            pivotCacheField.setFormula(poiCacheField.getFormula());
            pivotCacheField.setDatabaseField(poiCacheField.getDatabaseField());
            CTSharedItems sharedItems = poiCacheField.getSharedItems();
            if (sharedItems != null) {
                // Walking the raw DOM children keeps items of different kinds (numbers, strings,
                // missing values) in their original interleaved order, which the index lookup
                // depends on.
                NodeList nodeList = sharedItems.getDomNode().getChildNodes();
                int length = nodeList.getLength();
                for (int i = 0; i < length; i++) {
                    Node node = nodeList.item(i);
                    OOPivotCell cell = OOPivotCell.Factory.parse(node);
                    pivotCacheField.getSharedItemList().add(cell);
                }
            }
            return pivotCacheField;
        }
    }
}
