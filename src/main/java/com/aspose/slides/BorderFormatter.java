/*
 * Builds a CSS border shorthand of width in px, a dash keyword and an rgba colour from effective
 * line data, or returns an empty string when the style is -1 or the fill type is not 1.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.StringExtensions;

class BorderFormatter {

    public static String buildBorderCss(ILineFormatEffectiveData borderData)
    {
        if (borderData.getStyle() == -1)
            return "";

        // only solid fills produce a border
        if (borderData.getFillFormat().getFillType() != 1)
            return "";

        String dashStyle = dashStyleToCss(borderData.getDashStyle());
        String color = CssColorHelper.toRgbaString(((EffectiveFillData)borderData.getFillFormat()).getSolidFillColor().toArgb());
        return StringExtensions.format("{0}px {1} {2}", borderData.getWidth(), dashStyle, color);
    }

    /**
     * Codes 2, 3 and 7 map to dashed and 1 and 8 to dotted; every other code, including -1, falls
     * back to solid.
     */
    public static String dashStyleToCss(byte dashStyle)
    {
        switch (dashStyle)
        {
            case 2:
            case 3:
            case 7:
                return "dashed";

            case 1:
            case 8:
                return "dotted";

            default:
                return "solid";
        }
    }
}
