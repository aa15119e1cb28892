/*
 * Groups CdrText objects by integer index and keeps each index's texts in the order they were
 * added. add creates the list for an index on first use and appends to it after that, and getText
 * copies a list out as an array.
 */
package com.aspose.imaging.fileformats.cdr.types;

import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

public class CdrTextCollection {
    private final Dictionary<Integer, List<CdrText>> textsByIndex = new Dictionary<Integer,List<CdrText>>();

    public final void add(int index, CdrText text) {
        if (!textsByIndex.containsKey(index))
        {
            List<CdrText> item = new List<CdrText>();
            item.addItem(text);
            textsByIndex.addItem(index, item);
        }
        else
        {
            textsByIndex.get_Item(index).addItem(text);
        }
    }

    public final CdrText[] getText(int index) {
        if (!textsByIndex.containsKey(index))
        {
            // An index that was never passed to add yields null, not an empty array.
            return null;
        }
        return textsByIndex.get_Item(index).toArray(new CdrText[] {});
    }
}
