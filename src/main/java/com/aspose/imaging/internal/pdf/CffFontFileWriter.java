/*
 * Font-file stream for CFF font data, referenced from a font descriptor under /FontFile3, whose
 * header carries only the subtype given to the constructor.
 */
package com.aspose.imaging.internal.pdf;

class CffFontFileWriter extends FontFileStream {

    private final String subtype;

    CffFontFileWriter(PdfContext document, String subtype) {
        super(document);
        this.subtype = subtype;
    }

    @Override
    void writeHeader(PdfDictionary dictionary) {
        dictionary.writeEntry("/Subtype", subtype);
    }

    @Override
    String getFontFileKey() {
        return "/FontFile3";
    }
}
