/*
 * Reads the cache records part and regroups the values by column: list i collects the i-th value
 * of every record, with shared-item references replaced by the cell they point at. Each column
 * list then becomes one OOPivotCacheRecord.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.apache.poi.xssf.usermodel.XSSFPivotCacheRecords;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRecord;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Getter
public class OOPivotCacheRecords {

    private List<OOPivotCacheRecord> cacheRecordList = new ArrayList<>();


    public static final class Factory {

        @NotNull
        public static OOPivotCacheRecords parse(@NotNull XSSFPivotCacheRecords poiCacheRecords, @Nullable List<OOPivotCacheField> fieldList) {
            OOPivotCacheRecords ooPivotCacheRecords = new OOPivotCacheRecords();
            List<CTRecord> rList = poiCacheRecords.getCtPivotCacheRecords().getRList();
            if (rList == null) {
                return ooPivotCacheRecords;
            }
            // With no field list, size is 0 and x cells stay as unresolved index cells.
            int size = fieldList == null ? 0 : fieldList.size();
            List<List<OOPivotCell>> cacheBigList = new ArrayList<>();
            for (CTRecord ctRecord : rList) {
                NodeList childNodes = ctRecord.getDomNode().getChildNodes();
                int length = childNodes.getLength();
                for (int i = 0; i < length; i++) {
                    List<OOPivotCell> cacheItems;
                    // Column lists are created lazily as wider records appear; e.g. records (a,1)
                    // and (b,2) yield columns [a,b] and [1,2].
                    if (cacheBigList.size() > i) {
                        cacheItems = cacheBigList.get(i);
                    } else {
                        cacheItems = new ArrayList<>();
                        cacheBigList.add(cacheItems);
                    }
                    Node item = childNodes.item(i);
                    OOPivotCell cell = OOPivotCell.Factory.parse(item);
                    // An x cell's value is an index into the matching cache field's shared items;
                    // e.g. value "2" at position 0 becomes sharedItemList.get(2) of field 0, the
                    // same OOPivotCell instance, so several columns entries can share one object.
                    if (cell.getType().equals(OOPivotCell.ItemType.X) && size > i) {
                        OOPivotCacheField cacheField = fieldList.get(i);
                        cell = cacheField.getSharedItemList().get(Integer.parseInt(cell.getValue()));
                    }
                    cacheItems.add(cell);
                }
            }
            for (List<OOPivotCell> cacheItems : cacheBigList) {
                ooPivotCacheRecords.getCacheRecordList().add(OOPivotCacheRecord.Factory.parse(cacheItems));
            }
            return ooPivotCacheRecords;
        }
    }
}
