/*
 * Loads font-file bytes from the decoder's source while it is being built and tries to parse them
 * as a font, keeping nothing from the parse. Decoding then returns a default decoding only when
 * the source reports no encoding, and null otherwise. Construction fails with an IOException when
 * no font file is available, but a font that does not parse is ignored.
 */
package com.aspose.slides.internal.decoding;

import com.aspose.slides.exceptions.IOException;
import com.aspose.slides.internal.font.FaceRecord;
import com.aspose.slides.internal.font.FontBase;
import com.aspose.slides.internal.font.FontDataBuffer;
import com.aspose.slides.internal.font.FontFactory;
import com.aspose.slides.internal.font.FontParseException;
import com.aspose.slides.internal.pdfpages.PdfObject;

public class StringDecoder extends TextDecoder {
    public StringDecoder(com.aspose.slides.internal.context.DecodingContext container) {
        super(container);
        // Runs after super so that getSource() is already set; any IOException from
        // loadSourceBytes escapes the constructor.
        validateImage();
    }

    @Override
    public String decodeString(byte[] bytes, int index, int count) {
        // Null here means the source has an encoding, because decodeWithFallback only fills in a
        // result when it has none.
        String result = decodeWithFallback(bytes, index, count);
        if (result == null) {
            return null;
        }
        return result;
    }

    private String decodeWithFallback(byte[] bytes, int index, int count) {
        String result = null;
        if (getSource().getEncoding() == null) 
            result = decodeDefault(bytes, index, count);
        return result;
    }

    // Only parses the font data; the parsed font is not kept.
    private void validateImage() {
        byte[] data = loadSourceBytes();
        FontDataBuffer memStream = new FontDataBuffer(data);
        FaceRecord record = new FaceRecord(2, memStream);
        try {
            // A FontParseException from here is caught below and ends the check quietly, so a
            // malformed font does not stop construction.
            FontFactory fontFactory = FontFactory.parse(record);
            if (fontFactory == null || !com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(fontFactory, FontBase.class)) {
                return;
            }
            return;
        } catch (FontParseException e) {
            // exception suppressed
            return;
        }
    }

    private byte[] loadSourceBytes() {
        DecoderSource dataSource = getSource();
        if (dataSource != null && com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(dataSource, FontFileSource.class)) {
            PdfObject pdfObj = ((FontFileSource) dataSource).getFontFile();
            if (pdfObj != null)
                return pdfObj.getBytes();
        }
        // Thrown when the source is null, is not a FontFileSource, or has no font file object.
        throw new IOException();
    }

}
