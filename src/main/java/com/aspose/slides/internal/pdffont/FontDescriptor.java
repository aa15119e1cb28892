/*
 * Writes a /FontDescriptor dictionary for a PdfFont, then the objects it refers to: the embedded
 * font file when the font type has one, and a CIDSet stream when the document subsets fonts. Type
 * 2 gets a TrueType font file, types 0 and 1 a CFF file keyed /CIDFontType0C, and type 3 none. Any
 * other type throws at construction.
 */
package com.aspose.slides.internal.pdffont;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfObject;
import com.aspose.slides.ms.System.StringExtensions;

public class FontDescriptor extends PdfObject
{
    private PdfFont font;
    private FontFile fontFile;
    private ContentStream cidSet;

    public FontDescriptor(PdfContext context, PdfFont font)
    {
        super(context);
        this.font = font;

        switch (font.getFontType())
        {
            case 2:
                fontFile = new TrueTypeFontFile(context);
                break;
            case 0:
            case 1:
                fontFile = new CffFontFile(context, "/CIDFontType0C");
                break;
            case 3:
                break;
            default:
                throw new InvalidOperationException("Unexpected font type.");
        }

        // Created only when subsetting, so writeTo and writeDescriptor guard each use with the
        // same check.
        if (document.isSubsetting()) cidSet = new ContentStream(context);
    }

    @Override
    public void writeTo(PdfDocumentWriter writer)
    {
        writeDescriptor(writer);
        if (fontFile != null)
        {
            // The font fills the file's stream before the file object is written, so the written
            // data is complete.
            font.writeFontData(fontFile.getStream());
            fontFile.writeTo(writer);
        }

        if (document.isSubsetting())
        {
            // The font chooses these bytes: CompositeFont gives one set bit per cached code,
            // TrueTypeFont a single byte.
            byte[] bs = font.getFontData();
            for (int i = 0; i < bs.length; i++)
            {
                cidSet.writeByte(bs[i]);
            }
            
            cidSet.writeTo(writer);
        }
    }

    private void writeDescriptor(PdfDocumentWriter writer)
    {
        writer.writeObjectHeader(this);
        writer.beginDict();
        writer.writeNameValue("/Type", "/FontDescriptor");
        writer.writeNameValue("/FontName", StringExtensions.format("/{0}", font.getBaseFontName()));
        // /StemV is a fixed 80 for every font.
        writer.writeNameInt("/StemV", 80);
        writer.writeNameInt("/Descent", font.getDescent());
        writer.writeNameInt("/Ascent", font.getAscent());
        writer.writeNameInt("/CapHeight", font.getCapHeight());
        writer.writeNameInt("/Flags", font.getFlags());
        writer.writeNameFloat("/ItalicAngle", font.getItalicAngle());
        writer.writeNameArray("/FontBBox", font.getFontBBox().toPdfArray());
        if (document.isSubsetting()) writer.writeNameValue("/CIDSet", cidSet.getReference());        
        if (fontFile != null)
        {
            writer.writeNameValue(fontFile.getFontFileKey(), fontFile.getReference());
        }

        writer.endDict();
        writer.writeObjectFooter();
    }
}
