/*
 * Base for single-byte fonts with WinAnsi encoding. useChars records which codes from 0 to maxChar
 * appear and widens the firstChar to lastChar range. writeTo emits the font dictionary, then a
 * widths object built from that range, then the font descriptor. Subclasses must supply the
 * usedChars array and the descriptor before useChars or writeTo runs, since neither is created
 * here.
 */
package com.aspose.slides.internal.pdffont;

import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.ms.System.StringExtensions;

public abstract class SimpleFont extends PdfFont
{
    /**
     * Indexed by char code, so its length must be greater than maxChar.
     */
    private boolean[] usedChars;
    private char firstChar;
    /**
     * Starts at 0; a subclass has to start firstChar high for the range to narrow to the codes
     * actually used.
     */
    private char lastChar = 0;
    private FontDescriptor fontDescriptor;
    private FontWidths widths;
    public static int maxChar = 255;

    protected SimpleFont(PdfContext context, int fontIndex, FontRecord fontRecord, int fontFlags)
    {
        super(context, fontIndex, fontRecord, fontFlags);
    }

    public void useChars(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char code = text.charAt(i);
            // Codes above maxChar are ignored, so they get no width entry and do not widen the
            // range.
            if (code <= maxChar)
            {
                getUsedChars()[code] = true;
                if (code < getFirstChar()) setFirstChar(code);
                if (code > getLastChar()) setLastChar(code);
            }
        }
    }

    public abstract String getSubtype();

    @Override
    public void writeTo(PdfDocumentWriter writer)
    {
        writeDictionary(writer);
        widths.writeTo(writer);
        fontDescriptor.writeTo(writer);
    }

    public final String formatWidths()
    {
        StringAccumulator sb = new StringAccumulator();

        sb.append("[");
        // One width per code from firstChar to lastChar, with 0 for gaps: using only 65 and 67
        // yields "[w65 0 w67]" with the glyph widths in place of w65 and w67. If nothing was used,
        // firstChar stays above lastChar and the array is "[]".
        for (char code = firstChar; code <= lastChar; ++code)
        {
            if (usedChars[code])
            {
                sb.append(getGlyphWidth(fontRecord.getTableReader().lookupGlyph(code).getGlyphId()));
            }
            else
            {
                sb.append("0");
            }

            if (code < lastChar)
            {
                sb.append(" ");
            }
        }
        sb.append("]");

        return sb.toString();
    }

    protected final void writeDictionary(PdfDocumentWriter writer)
    {
        writer.writeObjectHeader(this);

        writer.beginDict();
        writer.writeNameValue("/Type", "/Font");
        writer.writeNameValue("/Subtype", getSubtype());
        writer.writeNameValue("/BaseFont", StringExtensions.format("/{0}", getBaseFontName()));

        writer.writeNameInt("/FirstChar", getFirstChar());
        writer.writeNameInt("/LastChar", getLastChar());

        // The widths object is created here, so writeTo must call writeDictionary before
        // widths.writeTo, or widths would still be null on the first write.
        setWidths(new FontWidths(document, formatWidths()));

        writer.writeNameValue("/Widths", getWidths().getReference());
        writer.writeNameValue("/FontDescriptor", getFontDescriptor().getReference());
        writer.writeNameValue("/Encoding", "/WinAnsiEncoding");

        writer.endDict();
        writer.writeObjectFooter();
    }

    protected final boolean[] getUsedChars()
    {
        return usedChars;
    }

    protected final void setUsedChars(boolean[] value)
    {
        usedChars = value;
    }

    protected final char getFirstChar()
    {
        return firstChar;
    }

    protected final void setFirstChar(char value)
    {
        firstChar = value;
    }

    protected final char getLastChar()
    {
        return lastChar;
    }

    protected final void setLastChar(char value)
    {
        lastChar = value;
    }

    protected final FontWidths getWidths()
    {
        return widths;
    }

    protected final void setWidths(FontWidths value)
    {
        widths = value;
    }

    protected final FontDescriptor getFontDescriptor()
    {
        return fontDescriptor;
    }

    protected final void setFontDescriptor(FontDescriptor value)
    {
        fontDescriptor = value;
    }
}
