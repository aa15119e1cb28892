/*
 * Reads a value as the none keyword, as one AutoLength, or as a list of AutoLengths. items is
 * never null: it stays empty for none and for an empty list, and isNone is what tells these two
 * cases apart.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ItemListProperty extends SvgValue {

    private boolean isNone;
    private IGenericList<AutoLength> items;

    private ItemListProperty(CssValue value) {
        super(value);
        this.items = new List<AutoLength>();

        if (!this.isList()) {
            // A non-list value is matched by identity against NONE; any other single value becomes
            // the list's only item.
            if (ColorConstants.CssKeywords.NONE == value) {
                this.isNone = true;
            } else {
                this.items.addItem(AutoLength.parse(value));
            }
        } else {
            // Each entry is parsed in order, so items keeps the order of the source list.
            Iterator iterator = ValueConverter.tryCast(value, CssValueList.class).iterator();
            try {
                while (iterator.hasNext()) {
                    CssValue entry = (CssValue) iterator.next();
                    this.items.addItem(AutoLength.parse(entry));
                }
            } finally {
                // The finally block disposes the iterator if it is IDisposable, even when parsing
                // an entry throws.
                if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    public static ItemListProperty create(CssValue value) {
        return new ItemListProperty(value);
    }

    public boolean isNone() {
        return this.isNone;
    }

    public IGenericList<AutoLength> getItems() {
        return this.items;
    }
}
