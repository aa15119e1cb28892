/*
 * Keeps a workbook's shared strings as an ordered list of items, each addressed by its zero-based
 * position. addString and addItem append an item and return its index, and getText turns an index
 * back into text. count and totalCount are kept apart from the list and are only reset by clear,
 * so getCount reports the list size and not count.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.ExtensionList2;
import com.aspose.slides.internal.odf.RunElement;
import com.aspose.slides.internal.odf.SharedStringItem;

final class SharedStringTable {
    private List<SharedStringItem> items = new List<SharedStringItem>();

    private ChartDataWorkbook workbook;

    /**
     * Written out by SharedStringsSerializer as stored; adding items does not change this field or
     * totalCount.
     */
    long count = 0;

    long totalCount = 0;

    private ExtensionList2 extLst;

    public void clear() {
        count = 0;
        totalCount = 0;
        items.clear();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Prefers the item's plain text. When that is null, it joins the run texts in order. An item
     * with neither text nor runs raises NotImplementedException, and so does an index that has no
     * item.
     */
    public String getText(int index) {
        SharedStringItem sstInfo = items.get_Item(index);

        String result = sstInfo.getText();

        if (result != null) {
            return result;
        }
        if (sstInfo.getRuns().length > 0) {
            for (RunElement r : sstInfo.getRuns()) {
                result = com.aspose.slides.ms.System.StringUtil.concat(result, r.getText());
            }
            return result;
        }

        throw new NotImplementedException(com.aspose.slides.ms.System.StringUtil.concat("SharedString with index ",
                com.aspose.slides.ms.System.IntegerHelper.toString(index), " has unknown type"));
    }

    ExtensionList2 getExtLst() {
        return extLst;
    }

    void setExtLst(ExtensionList2 value) {
        extLst = value;
    }

    SharedStringTable(ChartDataWorkbook workb) {
        workbook = workb;
    }

    /**
     * Wraps the text in a new item and appends it without looking for an equal string, so adding
     * the same text twice gives two indices; with two items already stored, the result is 2.
     */
    int addString(String value) {
        SharedStringItem item = new SharedStringItem();
        item.setText(value);
        items.addItem(item);
        return items.size() - 1;
    }

    /**
     * Appends the given item itself and returns its index, which is the list size minus one.
     */
    int addItem(SharedStringItem item) {
        items.addItem(item);
        return items.size() - 1;
    }

    SharedStringItem getItem(int index) {
        return items.get_Item(index);
    }
}
