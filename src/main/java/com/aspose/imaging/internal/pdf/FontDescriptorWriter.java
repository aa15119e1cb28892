/*
 * Writes a PDF FontDescriptor object for one FontBase, followed by the objects it refers to: an
 * embedded font-file stream chosen by font type, and a CIDSet stream when PdfCompatibility
 * requires one. The descriptor goes first and holds references to those objects. The font then
 * writes its bytes into the font-file stream, and the stream objects are emitted after it.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;

class FontDescriptorWriter extends PdfObject {

    private final FontBase font;
    private FontFileStream fontFile;
    private ContentWriter cidSet;

    FontDescriptorWriter(PdfContext document, FontBase font) {
        super(document);

        this.font = font;
        // CID Type 0 fonts embed CFF data and CID Type 2 fonts embed TrueType data. simpleTrueType
        // gets no font file, so its descriptor has no font-file entry.
        switch (font.getFontType()) {
            case PdfFontType.type0CompositeCidFontType0TopDict:
            case PdfFontType.type0CompositeCidFontType0OpenType:
                this.fontFile = new CffFontFileWriter(document, "/CIDFontType0C");
                break;
            case PdfFontType.type0CompositeCidFontType2:
                this.fontFile = new TrueTypeFontFileWriter(document);
                break;
            case PdfFontType.simpleTrueType:
                break;
            default:
                throw new InvalidOperationException("Unexpected font type.");
        }

        // requiresCidSet is checked again in write and writeDescriptor and must give the same
        // answer each time, because cidSet exists only if it was true here.
        if (PdfCompatibility.requiresCidSet()) {
            this.cidSet = new ContentWriter(document);
        }
    }

    @Override
    public void write(PdfDictionary dictionary) {
        writeDescriptor(dictionary);
        if (this.fontFile != null) {
            // The font's bytes go into the stream before the stream object is written.
            this.font.writeTo(this.fontFile.getStream());
            this.fontFile.write(dictionary);
        }
        if (PdfCompatibility.requiresCidSet()) {
            // One byte of CIDSet data is added before the object itself is written.
            cidSet.writeByte((byte) 0x80);
            cidSet.write(dictionary);
        }
    }

    private void writeDescriptor(PdfDictionary dictionary) {
        dictionary.beginObject(this);
        dictionary.beginDictionary();
        dictionary.writeEntry("/Type", "/FontDescriptor");
        dictionary.writeEntry("/FontName", StringUtils2.format("/{0}", new Object[]{this.font.getFontName()}));
        dictionary.writeInt("/StemV", 80);
        dictionary.writeInt("/Descent", this.font.getDescent());
        dictionary.writeInt("/Ascent", this.font.getAscent());
        dictionary.writeInt("/CapHeight", this.font.getCapHeight());
        dictionary.writeInt("/Flags", this.font.getFlags());
        dictionary.writeFloat("/ItalicAngle", this.font.getItalicAngle());
        dictionary.writeRectangle("/FontBBox", this.font.getFontBBox());

        if (PdfCompatibility.requiresCidSet()) {
            dictionary.writeEntry("/CIDSet", this.cidSet.getReference());
        }

        if (this.fontFile != null) {
            // The key is /FontFile3 or /FontFile2, depending on which font-file writer the
            // constructor chose.
            dictionary.writeEntry(this.fontFile.getFontFileKey(), this.fontFile.getReference());
        }

        dictionary.endDictionary();
        dictionary.endObject();
    }
}
