/*
 * Reads a CSS value that is either the auto-size keyword or a length whose magnitude is kept as an
 * int.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public class AutoSizeProperty extends SvgValue {

    private boolean auto;
    private int size;

    private AutoSizeProperty(CssValue value) {
        super(value);

        // Keywords are matched by reference identity with the shared constant, not by text; in the
        // auto case size keeps its default of 0.
        if (value == ColorConstants.CssKeywords.AUTO_SIZE) {
            this.auto = true;
        } else {
            // Parses the value as an AutoLength and narrows its length through
            // ValueConverter.toInt.
            this.size = ValueConverter.toInt(AutoLength.parse(value).getLength());
        }
    }

    public static AutoSizeProperty create(CssValue value) {
        return new AutoSizeProperty(value);
    }

    public boolean isAuto() {
        return this.auto;
    }

    public int getSize() {
        return this.size;
    }

}
