/*
 * Builds font metrics from an EMF+ font object using its trimmed family name, its absolute em size
 * and style bits copied from its style flags.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusFont;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.FontMetrics2;

/**
 * EMF+ font converter.
 */
public final class EmfPlusFontConverter
{
    private EmfPlusFontConverter()
    {
    }

    /**
     * Converts EMF+ font to font metrics.
     * 
     * @param font The font.
     * @return Font metrics.
     */
    public static FontMetrics2 convertFont(EmfPlusFont font)
    {
        String face = StringUtils2.trim(font.getFamilyName());
        float emSize = MathUtils.abs(font.getEmSize());

        int style = 0;
        switch (font.getSizeUnit())
        {
            default:
                break;
        }

        // Flags 1, 2, 4 and 8 each map to the same style bit, so a flags value of 5 gives style 5.
        if ((font.getFontStyleFlags() & 1) == 1)
            style |= 1;
        if ((font.getFontStyleFlags() & 2) == 2)
            style |= 2;
        if ((font.getFontStyleFlags() & 8) == 8)
            style |= 8;
        if ((font.getFontStyleFlags() & 4) == 4)
            style |= 4;

        return FontFactory.getInstance().createFont(face, emSize, style);
    }
}
