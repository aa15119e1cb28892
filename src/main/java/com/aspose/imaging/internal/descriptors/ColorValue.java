/*
 * Parses the whole CSS value into one AutoLength color when the object is built. isValid passes on
 * that color's isAuto() result.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class ColorValue extends SvgValue {

    private final AutoLength color;

    private ColorValue(CssValue source) {
        super(source);
        color = AutoLength.parse(source);
    }

    public static ColorValue create(CssValue source) {
        return new ColorValue(source);
    }

    /**
     * Delegates directly to color.isAuto(), with no check of its own.
     */
    public boolean isValid() {
        return color.isAuto();
    }

    public Locales getColor() {
        return color;
    }
}
