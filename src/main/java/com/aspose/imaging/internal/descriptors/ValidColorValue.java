/*
 * Parses the CSS value into one AutoLength color. isValid passes on that color's isAuto() result.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class ValidColorValue extends SvgValue {

    private final AutoLength color;

    private ValidColorValue(CssValue source) {
        super(source);
        color = AutoLength.parse(source);
    }

    public static ValidColorValue create(CssValue source) {
        return new ValidColorValue(source);
    }

    public boolean isValid() {
        return color.isAuto();
    }

    public Locales getColor() {
        return color;
    }
}
