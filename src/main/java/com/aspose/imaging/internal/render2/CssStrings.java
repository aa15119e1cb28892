/*
 * Formats colors and fonts as CSS values. Both methods reject null input and build their result
 * with StringUtils2.format placeholders.
 */
package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;

/**
 * Builds CSS-ready strings used by the canvas writer.
 */
public final class CssStrings
{
    public static final int DEFAULT_FONT_SIZE = 16;

    public static String toCssColor(Color2 color)
    {
        if (color == null)
        {
            throw new ArgumentNullException("color");
        }

        // A fully opaque color becomes two-digit hex per channel, so red 255, green 0, blue 0
        // gives "#FF0000".
        if (color.getAlpha() == 255)
        {
            return StringUtils2.format("#{0:X2}{1:X2}{2:X2}", color.getRed(), color.getGreen(), color.getBlue());
        }
        else
        {
            // Alpha is scaled to 0..1 and rounded to two places: alpha 128 gives 128/255 ≈ 0.502,
            // which rounds to 0.5 and is written as the fourth rgba value.
            double alpha = MathUtils.round((double) (color.getAlpha() / (float) 255), 2);
            return StringUtils2.format("rgba({0}, {1}, {2}, {3})", color.getRed(), color.getGreen(), color.getBlue(), alpha);
        }
    }

    public static String toCssFont(FontMetrics2 font)
    {
        if (font == null)
        {
            throw new ArgumentNullException("font");
        }

        String italic = font.isItalic() ? "italic " : StringUtils2.EMPTY;
        String weight = font.isBold() ? "bold " : StringUtils2.EMPTY;
        // A size of zero falls back to 16 px. The style parts come in the order italic, bold,
        // size, name, and each prefix carries its own trailing space.
        float fontSize = font.getSize() == 0 ? DEFAULT_FONT_SIZE : font.getSize();
        return StringUtils2.format("{0}{1}{2}px {3}", italic, weight, fontSize, font.getFontName());
    }

    private CssStrings()
    {
    }
}
