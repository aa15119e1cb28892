/*
 * Builds an EmfLogFont from a font measured in unit 3. It copies the name, the size as height, the
 * character set and the bold, italic, underline and strikeout style bits.
 */
package com.aspose.imaging.internal.gdi;

import com.aspose.imaging.Font;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class FontConverter {

    private FontConverter() {
    }

    public static EmfLogFont toEmfLogFont(Font font) {
        // Any other unit is rejected before a log font is created.
        if (font.getUnit() != 3)
            throw new ArgumentOutOfRangeException("font", "Support only Point unit.");

        final EmfLogFont logFont = new EmfLogFont();
        logFont.setFacename(font.getName());
        // The size is converted without unit scaling, so a 12-point font gets height 12.
        logFont.setHeight(ValueConverter.toInt(font.getSize()));
        // Style bit 1 gives weight 700, otherwise 400. Bits 2, 4 and 8 each set one flag byte to
        // 1, so style 3 gives weight 700 and italic 1.
        logFont.setWeight((font.getStyle() & 1) == 1 ? 700 : 400);
        logFont.setItalic((byte) ((font.getStyle() & 2) == 2 ? 1 : 0));
        logFont.setUnderline((byte) ((font.getStyle() & 4) == 4 ? 1 : 0));
        logFont.setStrikeout((byte) ((font.getStyle() & 8) == 8 ? 1 : 0));
        // The cast keeps only the low 8 bits of the character set.
        logFont.setCharSet((byte) font.getCharacterSet());
        return logFont;
    }
}
