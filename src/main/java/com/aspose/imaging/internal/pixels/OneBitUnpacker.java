/*
 * Expands 1-bit packed samples, most significant bit first, to one byte each, row by row, keeping
 * 0 and 1 when raw is set and writing 0 or 255 otherwise.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.system.io.MemoryStream;

class OneBitUnpacker extends BitUnpacker {
    public OneBitUnpacker(int columnCount, int rowCount, boolean raw) {
        super(columnCount, rowCount, raw);
    }


    @Override
    public byte[] unpack(byte[] imageData) {
        int sourceIndex = 0;
        MemoryStream memoryStream = new MemoryStream();
        try {
            for (int i = 0; i < rowCount; i++) {
                int readSample = 0;
                // Shift resets for each row, so every row starts on a fresh byte; with 10 columns
                // a row uses two bytes and the last 6 bits of the second are skipped.
                int currentByteShift = 0;
                for (int j = 0; j < columnCount; j++) {
                    if (currentByteShift == 0) {
                        readSample = (int) imageData[sourceIndex++] & 255;
                        currentByteShift = 8;
                    }
                    // Shift 8 reads bit 7 and shift 1 reads bit 0; byte 0xA0 yields 1, 0, 1, 0, 0,
                    // 0, 0, 0.
                    int value = (readSample >> (currentByteShift - 1)) & 1;
                    currentByteShift--;
                    if (raw) {
                        memoryStream.writeByte((byte) value);
                    } else {
                        // color values should be written as 0-255 and not as 0-1
                        memoryStream.writeByte((byte) (value * 255));
                    }
                }
            }

            return memoryStream.toArray();
        }
        finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }
}
