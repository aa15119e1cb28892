/*
 * Splits a CSS value list into two colors by parsing items 0 and 1 with AutoLength.parse. Any
 * items after the second are ignored.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PairColorValue extends SvgValue {

    private final Locales first;
    private final Locales second;

    private PairColorValue(CssValue source) {
        super(source);

        // The source is expected to be a list with at least two items.
        CssValueList list = ValueConverter.tryCast(source, CssValueList.class);
        first = AutoLength.parse(list.getItem(0));
        second = AutoLength.parse(list.getItem(1));
    }

    public static PairColorValue create(CssValue source) {
        return new PairColorValue(source);
    }

    public Locales getFirst() {
        return first;
    }

    public Locales getSecond() {
        return second;
    }
}
