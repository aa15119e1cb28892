/*
 * Copies the string of each item in a CSS value list into a generic list, keeping the source
 * order. The list is built once, in the constructor, and handed out directly by getItems.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class StringListProperty extends SvgValue {

    private IGenericList<String> items;

    private StringListProperty(CssValue value) {
        super(value);
        this.items = new List<String>();

        // The source must be a CssValueList and each entry a PrimitiveValue, or the casts throw a
        // ClassCastException.
        Iterator iterator = ((CssValueList) value).iterator();
        try {
            while (iterator.hasNext()) {
                CssValue entry = (CssValue) iterator.next();
                this.items.addItem(((PrimitiveValue) entry).getString());
            }
        } finally {
            // Disposes the iterator if it is IDisposable, even when reading an entry throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public static StringListProperty create(CssValue value) {
        return new StringListProperty(value);
    }

    public IGenericList<String> getItems() {
        return this.items;
    }

}
