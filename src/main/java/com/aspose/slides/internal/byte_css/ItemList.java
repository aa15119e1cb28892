/*
 * Keeps an ordered list of CssRuleList items that can be appended, removed by position and looked
 * up by index. toString joins each item's text with ", ".
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public class ItemList implements com.aspose.slides.internal.cssom.CssRuleListCollection {

    private List<com.aspose.slides.internal.for_.CssRuleList> items;

    public ItemList(CssSheet sheet) {
        items = new List<com.aspose.slides.internal.for_.CssRuleList>();
        owner = sheet;
    }

    private CssSheet owner;

    @Override
    public final long size() {
        return items.size();
    }

    @Override
    public final com.aspose.slides.internal.for_.CssRuleList get(int index) {
        // An index outside 0..size()-1 returns null instead of throwing, so callers must check for
        // null. The same holds for any index when the list is empty.
        if (index >= 0 && index <= items.size() - 1) {
            return items.get_Item(index);
        }

        return null;
    }

    @Override
    public final IGenericEnumerator<com.aspose.slides.internal.for_.CssRuleList> iterator() {
        return items.iterator();
    }

    public final void add(com.aspose.slides.internal.for_.CssRuleList item) {
        items.addItem(item);
    }

    public final void removeAt(int index) {
        items.removeAt(index);
    }

    @Override
    public String toString() {
        // An empty list yields the empty string. Otherwise the first item is written without a
        // separator and each later one is preceded by ", ". For example, texts a and b give "a,
        // b".
        if (size() == 0) {
            return StringUtil.EMPTY;
        }

        StringAccumulator sb = new StringAccumulator();
        sb.append(get(0).getText());
        for (int i = 1; i < size(); i++) {
            sb.append(", ");
            sb.append(get(i).getText());
        }
        return sb.toString();
    }
}
