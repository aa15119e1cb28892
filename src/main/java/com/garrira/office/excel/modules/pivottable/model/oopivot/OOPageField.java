/*
 * Holds one page (report filter) field of a pivot table: cache name, caption, selected item index,
 * hierarchy and the index of the field it filters on, copied one for one from the schema object by
 * the nested factory.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageField;

@Getter
@Setter
public class OOPageField {

    //缓存名称
    private String uniqueName;
    //显示名称
    private String displayName;
    //行列标签选中的index
    private long item;
    //指定层次值
    private int hier = -1;
    //对应选择的字段
    private int fld;

    public static final class Factory {

        @NotNull
        public static OOPageField parse(@NotNull CTPageField poiPageField) {
            OOPageField pageField = new OOPageField();
            pageField.setUniqueName(poiPageField.getName());
            pageField.setDisplayName(poiPageField.getCap());
            pageField.setItem(poiPageField.getItem());
            // Overwrites the -1 default with whatever the schema object returns for the hierarchy
            // attribute.
            pageField.setHier(poiPageField.getHier());
            pageField.setFld(poiPageField.getFld());
            return pageField;
        }
    }
}
