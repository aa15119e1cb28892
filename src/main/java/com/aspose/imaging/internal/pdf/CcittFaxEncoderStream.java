/*
 * Encodes each written buffer as CCITT fax data into the wrapped stream. The encoding mode, height
 * and column count are fixed when the stream is built.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.tiff.CcittFaxEncoder;
import com.aspose.imaging.system.io.Stream;

class CcittFaxEncoderStream extends WriteOnlyStream {
    private final int encodingMode;

    private final float height;

    private final int columns;

    CcittFaxEncoderStream(Stream baseStream, int encodingMode, float height, int columns) {
        super(baseStream);
        this.encodingMode = encodingMode;
        this.height = height;
        this.columns = columns;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Each call builds and configures a fresh encoder, so no bit state carries over from one
        // write to the next. The fill order, alignment and end-of-line settings apply to every
        // encode.
        final CcittFaxEncoder ccitFaxEncoder = new CcittFaxEncoder();
        ccitFaxEncoder.setFillOrder(1);
        ccitFaxEncoder.setByteAligned(false);
        ccitFaxEncoder.setEndOfLine(false);

        ccitFaxEncoder.encode(buffer, encodingMode, height, columns, target);
    }
}
