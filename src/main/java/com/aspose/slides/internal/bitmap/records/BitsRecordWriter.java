/*
 * Serializes an image frame as four 16-bit fields and a depth byte, followed by its raw data;
 * write checks the data length first, and writeHeader does not.
 */
package com.aspose.slides.internal.bitmap.records;

import com.aspose.slides.internal.errors.InvalidBitsLengthException;
import com.aspose.slides.internal.drawing4.ImageData;
import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class BitsRecordWriter extends RecordWriter {
    public void write(EscherOutputStream output, ObjectBase value) {
        ImageData frame = (ImageData) value;
        output.writeInt16(frame.getOffsetX());
        output.writeInt16(frame.getOffsetY());
        output.writeInt16(frame.getWidth());
        output.writeInt16(frame.getHeight());
        output.writeByte(frame.getDepth());

        // each row is rounded up to whole 16-bit words
        int expectedBitsLength = (((frame.getOffsetY() * (frame.getPlanes() & 255) + 15) >> 4)
                << 1) * frame.getWidth();
        // On a mismatch the nine header bytes have already been written when the exception is
        // thrown.
        if (frame.getData().length != expectedBitsLength)
            throw new InvalidBitsLengthException("Invalid Bits length.");

        output.writeBytes(frame.getData());
    }

    public final void writeHeader(EscherOutputStream output, ImageData frame) {
        output.writeInt16(frame.getOffsetX());
        output.writeInt16(frame.getOffsetY());
        output.writeInt16(frame.getWidth());
        output.writeInt16(frame.getHeight());
        output.writeByte(frame.getDepth());
        output.writeBytes(frame.getData());
    }
}
