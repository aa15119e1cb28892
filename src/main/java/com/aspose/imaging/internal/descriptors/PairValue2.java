/*
 * Reads one or two PercentValue entries from a CSS value list. A single item is shared by first
 * and second.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PairValue2 extends SvgValue {

    private final PercentValue first;
    private final PercentValue second;

    private PairValue2(CssValue source) {
        super(source);

        CssValueList list = ValueConverter.tryCast(source, CssValueList.class);
        // With exactly one item, both getters return the same PercentValue object.
        if (list.getSize() == 1) {
            PercentValue value = PercentValue.create(list.getItem(0));
            second = value;
            first = value;
        } else {
            // Otherwise items 0 and 1 are used, and any further items are ignored.
            first = PercentValue.create(list.getItem(0));
            second = PercentValue.create(list.getItem(1));
        }
    }

    public static PairValue2 create(CssValue source) {
        return new PairValue2(source);
    }

    public PercentValue getFirst() {
        return first;
    }

    public PercentValue getSecond() {
        return second;
    }

}
