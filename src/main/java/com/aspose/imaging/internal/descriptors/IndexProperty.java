/*
 * Reads the wrapped node's float value, using unit code 1, and narrows it to an int index once, at
 * construction.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IndexProperty extends SvgValue {

    private final int value;

    private IndexProperty(CssValue source) {
        super(source);
        // Reads through getNode() rather than the source argument and converts the float with
        // ValueConverter.toInt.
        this.value = ValueConverter.toInt(this.getNode().getFloatValue((short) 1));
    }

    public static IndexProperty create(CssValue source) {
        return new IndexProperty(source);
    }

    public int getValue() {
        return this.value;
    }
}
