/*
 * Writes the descendant CIDFont dictionary of a composite font, then its font descriptor object
 * right after it. The base name, font type and glyph widths come from the owning CompositeFont.
 * The /W array therefore holds whatever that font has cached by the time writeTo runs.
 */
package com.aspose.slides.internal.pdffont;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfObject;
import com.aspose.slides.ms.System.StringExtensions;

public class CidFont extends PdfObject
{
    private final CompositeFont compositeFont;
    private final FontDescriptor fontDescriptor;

    public CidFont(PdfContext context, CompositeFont compositeFont)
    {
        super(context);
        this.compositeFont = compositeFont;
        this.fontDescriptor = new FontDescriptor(context, compositeFont);
    }

    @Override
    public void writeTo(PdfDocumentWriter writer)
    {
        writer.setEncryptor(getEncryptor());
        writer.writeObjectHeader(this);

        writer.beginDict();
        writer.writeNameValue("/Type", "/Font");
        writer.writeNameValue("/Subtype", getCidSubtype());        
        writer.writeNameValue("/BaseFont", StringExtensions.format("/{0}", compositeFont.getBaseFontName()));
        // An identity map makes each CID equal to the glyph index, which matches CompositeFont
        // writing glyph indices as the character codes.
        writer.writeNameValue("/CIDToGIDMap", "/Identity");
        writer.writeNameValue("/FontDescriptor", fontDescriptor.getReference());
        // /DW stands for every glyph the /W array leaves out; formatCidWidths skips widths equal
        // to the value passed here, so both sides share this number.
        int defaultWidth = 1000;
        writer.writeNameInt("/DW", defaultWidth);
        writer.writeNameValue("/W", compositeFont.formatCidWidths(defaultWidth));

        writer.writeString("/CIDSystemInfo ");
        writer.beginDict();
        writer.writeNameString("/Ordering", "Identity", true);
        writer.writeNameString("/Registry", "Adobe", true);
        writer.writeNameInt("/Supplement", 0);
        writer.endDict();
        writer.endDict();

        writer.writeObjectFooter();
        // The descriptor is written as its own object after this dictionary closes; only its
        // reference appears inside.
        fontDescriptor.writeTo(writer);
    }

    private String getCidSubtype()
    {
        // Type 2 gives a TrueType-based CIDFont and types 0 and 1 a CFF-based one; any other value
        // throws, including 3, which FontDescriptor itself accepts.
        switch (compositeFont.getFontType())
        {
            case 2: return "/CIDFontType2";
            case 0:
            case 1: return "/CIDFontType0";
            default: throw new InvalidOperationException("Unexpected font type.");
        }
    }
}
