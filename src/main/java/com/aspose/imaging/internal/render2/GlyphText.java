package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.paths.TextItem;

/**
 * Converts APS glyph text into renderer-ready strings.
 */
public final class GlyphText
{
    public static String getGlyphText(TextItem glyphs)
    {
        if (glyphs == null)
        {
            throw new ArgumentNullException("glyphs");
        }

        // Carriage returns and line feeds are both removed, so "a\r\nb" becomes "ab".
        String text = StringUtils2.replace(glyphs.getText(), "\r", StringUtils2.EMPTY);
        text = StringUtils2.replace(text, "\n", StringUtils2.EMPTY);
        // The name is lowercased before the comparison, so "Symbol" and "SYMBOL" also take the
        // escape path.
        String fontName = StringUtils2.toLower(glyphs.getFont().getFontName());
        return "symbol".equals(fontName) ? toUnicodeEscapes(text) : text;
    }

    public static boolean isRenderable(TextItem glyphs)
    {
        if (glyphs == null)
        {
            throw new ArgumentNullException("glyphs");
        }

        // Filling needs render mode 1 or 3 and a fill paint.
        return FlagConverter.hasLowBit(glyphs.getRenderMode()) && glyphs.getFillPaint() != null;
    }

    public static boolean isStrokable(TextItem glyphs)
    {
        if (glyphs == null)
        {
            throw new ArgumentNullException("glyphs");
        }

        // Stroking needs render mode 2 or 3, an outline paint, and a thickness above zero, so a
        // zero-width outline is not drawn.
        return FlagConverter.hasHighBit(glyphs.getRenderMode())
                && glyphs.getOutlinePaint() != null
                && glyphs.getOutlinePaint().getThickness() > 0.0f;
    }

    private static String toUnicodeEscapes(String text)
    {
        TextBuilder builder = new TextBuilder();
        for (int index = 0; index < text.length(); index++)
        {
            byte[] encoded = getCharBytes(text.charAt(index));
            builder.append(StringUtils2.concat("\\u", StringUtils2.replace(ByteConverter.toHyphenString(encoded), "-", StringUtils2.EMPTY)));
        }

        return builder.toString();
    }

    // Maps a zero high byte to 0xF0 so symbol font characters land in the private use area.
    private static byte[] getCharBytes(char value)
    {
        byte[] encoded = AsciiEncoding2.getBigEndianUnicode().getBytes(CharUtils.charToString(value));
        if ((encoded[0] & 0xFF) == 0)
        {
            encoded[0] = -16;
        }

        return encoded;
    }

    private GlyphText()
    {
    }
}
