/*
 * TrueType font-file stream referenced under /FontFile2. Its /Length1 entry points to a separate
 * length object that holds the stream's byte count.
 */
package com.aspose.imaging.internal.pdf;

class TrueTypeFontFileWriter extends FontFileStream {
    private LengthObject fontStream;

    TrueTypeFontFileWriter(PdfContext document) {
        super(document);
    }

    @Override
    public void write(PdfDictionary dictionary) {
        // Created on each write and set to the stream length before the stream is written, because
        // writeHeader reads its reference; the length object itself is written after the stream.
        this.fontStream = new LengthObject(getDocument());
        this.fontStream.setValue((int) getStream().getLength());
        super.write(dictionary);
        this.fontStream.write(dictionary);
    }

    @Override
    void writeHeader(PdfDictionary dictionary) {
        dictionary.writeEntry("/Length1", this.fontStream.getReference());
    }

    @Override
    String getFontFileKey() {
            return "/FontFile2";
    }
}
