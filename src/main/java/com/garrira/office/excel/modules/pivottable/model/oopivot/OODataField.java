/*
 * Holds one pivot table data field read from the spreadsheet XML: its name, the index of the cache
 * field it aggregates, the aggregation function and the show-values-as mode. The nested factory
 * copies these attributes from the schema object and keeps the defaults when an attribute comes
 * back null.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataConsolidateFunction;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STShowDataAs;

@Getter
@Setter
public class OODataField {

    //名称
    private String name;
    //对应字段
    private long fld;
    //聚合类型
    private STDataConsolidateFunction.Enum subtotal = STDataConsolidateFunction.SUM;
    //计算方式
    private STShowDataAs.Enum showDataAs = STShowDataAs.NORMAL;

    /**
     * Lombok skips its own getter because this one exists; the field starts as SUM and parse only
     * overwrites it with non-null values, so a null here can only come from a caller's setter.
     */
    @NotNull
    public STDataConsolidateFunction.Enum getSubtotal() {
        return subtotal;
    }

    @NotNull
    public STShowDataAs.Enum getShowDataAs() {
        return showDataAs;
    }


    public static final class Factory {

        @NotNull
        public static OODataField parse(@NotNull CTDataField poiDataField) {
            OODataField dataField = new OODataField();
            dataField.setName(poiDataField.getName());
            dataField.setFld(poiDataField.getFld());
            STShowDataAs.Enum showDataAs = poiDataField.getShowDataAs();
            if (showDataAs != null) {
                dataField.setShowDataAs(showDataAs);
            }
            STDataConsolidateFunction.Enum subtotal = poiDataField.getSubtotal();
            if (subtotal != null) {
                dataField.setSubtotal(subtotal);
            }
            return dataField;
        }
    }
}
