/*
 * Pairs a CCITT fax encoder stream with the matching /CCITTFaxDecode dictionary entries. Both are
 * derived from the same compression code and TIFF frame info.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.system.io.Stream;

class CcittFaxFilter extends StreamFilter {
    private final int compression;

    private final TiffFrameInfo imageInfo;

    CcittFaxFilter(int compression, TiffFrameInfo imageInfo) {
        this.compression = compression;
        this.imageInfo = imageInfo;
    }

    @Override
    Stream wrapStream(Stream baseStream) {
        // Compression 7 selects encoding mode 3, and every other value selects mode 4.
        int encodingMode = compression == 7 ? 3 : 4;
        return new CcittFaxEncoderStream(baseStream, encodingMode, (float) imageInfo.getYResolution(), imageInfo.getWidth());
    }

    @Override
    void writeFilterEntries(PdfDictionary dictionary) {
        dictionary.writeEntry("/Filter", "/CCITTFaxDecode");
        dictionary.writeLine("/DecodeParms <<");
        dictionary.writeEntry("/K", getK());
        dictionary.writeEntry("/Columns", imageInfo.getWidth());
        dictionary.writeEntry("/Rows", imageInfo.getHeight());
        dictionary.writeLine(">>");
    }

    /**
     * Maps compression 7 to K 0 and compression 8 to K -1. Any other code throws
     * InvalidOperationException.
     */
    private int getK() {
        switch (compression) {
            case 7:
                return 0;
            case 8:
                return -1;
            default:
                throw new InvalidOperationException("Unexpected compression.");
        }
    }

}
