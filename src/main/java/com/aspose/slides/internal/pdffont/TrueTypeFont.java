/*
 * A simple TrueType font that, when the document subsets fonts, also passes every character it is
 * given to a separate CmapTable2, from which the embedded data is built. Its CIDSet data is a
 * single 0xFF byte, and its base name carries a ",Bold", ",Italic" or ",BoldItalic" suffix.
 */
package com.aspose.slides.internal.pdffont;

import com.aspose.slides.internal.fonts2.CmapTable2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.ms.System.StringExtensions;

public class TrueTypeFont extends SimpleFont
{
    private CmapTable2 subsetter;

    public TrueTypeFont(PdfContext context, int fontIndex, FontRecord fontRecord, int fontFlags)
    {
        super(context, fontIndex, fontRecord, fontFlags);
        setFontDescriptor(new FontDescriptor(context, this));
        // Starting at maxChar lets the first used character lower it to its own code.
        setFirstChar((char)maxChar);
        // Sized maxChar + 1 so every code that SimpleFont.useChars accepts has a slot.
        setUsedChars(new boolean[maxChar + 1]);
        if (isSubsetEnabled())
        {
            subsetter = new CmapTable2(fontRecord, false, false);
        }
    }

    @Override
    public String getSubtype()
    {
        return "/TrueType";
    }

    @Override
    public byte[] getFontData()
    {
        return new byte[] { (byte)0xFF };
    }

    @Override
    public void writeFontData(Stream2 stream)
    {
        if (isSubsetEnabled())
        {
            subsetter.buildMap(stream, true, false);
        }

        super.writeFontData(stream);
    }

    private boolean isSubsetEnabled()
    {
        return document.isSubsetting();
    }

    @Override
    public void useChars(String text)
    {
        if (isSubsetEnabled())
        {
            // Every char goes to the subsetter, including those above maxChar that the base class
            // then ignores; the looked-up index is discarded.
            for (int i = 0; i < text.length(); i++)
            {
                char code = text.charAt(i);
                subsetter.getGlyphIndex(code);
            }
        }

        super.useChars(text);
    }

    @Override
    protected String buildBaseFontName()
    {
        StringAccumulator sb = new StringAccumulator();
        sb.append(getBaseName());
        if (isBold() && isItalic())
        {
            sb.append(",BoldItalic");
        }
        else if (isBold())
        {
            sb.append(",Bold");
        }
        else if (isItalic())
        {
            sb.append(",Italic");
        }

        return sb.joinWith(" ", StringExtensions.Empty).toString();
    }
}
