/*
 * Formats a color as a CSS rgba() string, with the alpha byte scaled from 0–255 to 0–1, so 255
 * becomes 1 and 0 becomes 0.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.ms.System.StringExtensions;

class CssColorHelper {
    public static String toRgbaString(Color color) {
        return StringExtensions.format("rgba({0}, {1}, {2}, {3})", 
            color.getR(), color.getG(), color.getB(), 
            (color.getA() & 0xff) / 255f);
    }
}
