/*
 * Reads a CSS value as either the current-color keyword or a parsed AutoLength color. The keyword
 * is matched by identity and sets the transparent flag.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class OptionalColorValue extends SvgValue {

    private Locales color;
    private boolean transparent;

    private OptionalColorValue(CssValue source) {
        super(source);

        // When the keyword matches, color stays null, so callers check isTransparent before using
        // getColor.
        if (CssKeywords.CURRENT_COLOR == source) {
            transparent = true;
        } else {
            color = AutoLength.parse(source);
        }
    }

    public static OptionalColorValue create(CssValue source) {
        return new OptionalColorValue(source);
    }

    public Locales getColor() {
        return color;
    }

    public boolean isTransparent() {
        return transparent;
    }
}
