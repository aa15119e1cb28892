/*
 * Reads a CSS value list as consecutive name/value string pairs. Any source that is not a list is
 * recorded as none, with no pairs.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public class PairListValue extends SvgValue {

    private final boolean none;
    private final IGenericList<NamedPair> pairs = new List<>();

    private PairListValue(CssValue source) {
        super(source);

        // none is fixed at construction. It is true exactly when the source is not a list.
        none = !isList();
        if (!none) {
            CssValueList list = (CssValueList) source;
            int count = list.getSize();
            // Items are taken two at a time. For example, four items give two NamedPairs, built
            // from indexes 0–1 and 2–3.
            for (int i = 0; i < count; i += 2) {
                // Both elements of each pair must be PrimitiveValue instances.
                String name = ((PrimitiveValue) list.getItem(i)).getStringValue();
                String pairValue = ((PrimitiveValue) list.getItem(i + 1)).getStringValue();
                pairs.addItem(NamedPair.create(name, pairValue));
            }
        }
    }

    public static PairListValue create(CssValue source) {
        return new PairListValue(source);
    }

    public IGenericList<NamedPair> getPairs() {
        return pairs;
    }

    public boolean isNone() {
        return none;
    }

    /**
     * An immutable name/value pair of strings, created only through the package-private factory.
     */
    public static class NamedPair {

        private final String value;
        private final String name;

        private NamedPair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        static NamedPair create(String name, String value) {
            return new NamedPair(name, value);
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

}
