/*
 * PDF encoding filter for CCITT fax compression. createEncodingStream wraps a source stream in an
 * EncodingStream, and writeFilterEntries emits the matching /CCITTFaxDecode filter with its
 * /DecodeParms dictionary. Both depend on the compression code and the rectangle given to the
 * constructor, whose width supplies the column count and height the row count.
 */
package com.aspose.slides.internal.filters;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.streams.EncodingStream;
import com.aspose.slides.internal.bitmapcodec.ScaledRect;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.streams.Stream2;

public class CcittFaxFilter extends EncodingFilter {
    private final int compression;
    private final ScaledRect rect;

    public CcittFaxFilter(int compression, ScaledRect rect) {
        this.compression = compression;
        this.rect = rect;
    }

    @Override
    public Stream2 createEncodingStream(Stream2 sourceStream) {
        // Compression 6 selects mode 3 and every other value selects mode 4, so compression 7
        // gives mode 4.
        int mode = compression == 6 ? 3 : 4;

        return new EncodingStream(sourceStream, mode, (float) (rect.getScaleX()), rect.getWidth());
    }

    @Override
    public void writeFilterEntries(PdfDocumentWriter textWriter) {
        textWriter.writeNameEntry("/Filter", "/CCITTFaxDecode");
        textWriter.writeRaw("/DecodeParms <<");
        textWriter.writeIntEntry("/K", getK());
        textWriter.writeIntEntry("/Columns", rect.getWidth());
        textWriter.writeIntEntry("/Rows", rect.getHeight());

        textWriter.writeRaw(">>");
    }

    /**
     * Compression 6 maps to K 0 and 7 to K -1; any other code throws InvalidOperationException
     * when the filter entries are written.
     */
    private int getK() {
        switch (compression) {
            case 6:
                return 0;
            case 7:
                return -1;
            default:
                throw new InvalidOperationException("Unexpected compression.");
        }
    }
}
