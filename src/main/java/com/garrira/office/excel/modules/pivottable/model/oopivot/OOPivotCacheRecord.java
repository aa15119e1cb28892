/*
 * Wraps a list of cells; OOPivotCacheRecords fills it with the values of one cache field across
 * all records, not with one row, and the factory stores the given list itself.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.jetbrains.annotations.NotNull;

@Getter
public class OOPivotCacheRecord {

    //行一列的值
    private List<OOPivotCell> valueList = new ArrayList<>();


    public static final class Factory {

        @NotNull
        public static OOPivotCacheRecord parse(@NotNull List<OOPivotCell> list) {
            OOPivotCacheRecord ooPivotCacheRecord = new OOPivotCacheRecord();
            ooPivotCacheRecord.valueList = list;
            return ooPivotCacheRecord;
        }
    }
}
