/*
 * Parses a CSS value into a list of OptionSet19 entries, or marks it as none. A single value is
 * either the NONE keyword or one option parsed from its text. A value list has each element parsed
 * the same way, skipping separators. The list's iterator is disposed in a finally block.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSet19;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ListValue extends SvgValue {

    private boolean none;
    private List<OptionSet19> items = new List<>();

    private ListValue(CssValue source) {
        super(source);

        // A value that is not a list yields either the none flag or exactly one item.
        if (!isList()) {
            if (CssKeywords.NONE == source) {
                none = true;
            } else {
                // A single non-NONE value becomes a one-element list. Callers can therefore treat
                // both shapes through getItems.
                items.addItem(ConverterRegistry.getEnumConverter(OptionSet19.class).parse(getText()));
            }
        } else {
            Iterator iterator = ValueConverter.tryCast(source, CssValueList.class).iterator();
            try {
                while (iterator.hasNext()) {
                    PrimitiveValue item = (PrimitiveValue) iterator.next();
                    // Separator keywords are matched by identity and skipped, so they add no item.
                    if (CssKeywords.SEPARATOR == item) continue;

                    items.addItem(ConverterRegistry.getEnumConverter(OptionSet19.class).parse(item.getStringValue()));
                }
            } finally {
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    public static ListValue create(CssValue source) {
        return new ListValue(source);
    }

    /**
     * Returns a read-only view, so callers cannot change the parsed items.
     */
    public IGenericList<OptionSet19> getItems() {
        return items.asReadOnly();
    }

    public boolean isNone() {
        return none;
    }

}
