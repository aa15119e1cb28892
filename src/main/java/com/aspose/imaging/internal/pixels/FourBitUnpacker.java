/*
 * Expands 4-bit packed samples, high nibble first, to one byte each, row by row, scaling to 0-255
 * unless raw is set.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.MemoryStream;

class FourBitUnpacker extends BitUnpacker {
    public FourBitUnpacker(int columnCount, int rowCount, boolean raw) {
        super(columnCount, rowCount, raw);
    }


    @Override
    public byte[] unpack(byte[] imageData) {

        int sourceIndex = 0;
        MemoryStream memoryStream = new MemoryStream();

        try {
            for (int i = 0; i < rowCount; i++) {
                // Shift state resets for each row, so every row starts on a byte boundary; an odd
                // columnCount leaves the last low nibble of each row unused.
                int readSample = 0;
                int currentByteShift = 0;
                for (int j = 0; j < columnCount; j++) {
                    if (currentByteShift <= 0) {
                        readSample = (int) imageData[sourceIndex++] & 255;
                        // Shift 5 selects the high nibble (right shift by 4); after subtracting 4,
                        // shift 1 selects the low nibble; the next subtraction makes it negative,
                        // so the next byte is loaded.
                        currentByteShift = 5;
                    }
                    int value = (readSample >> (currentByteShift - 1)) & 15;
                    currentByteShift -= 4;

                    if (raw) {
                        memoryStream.writeByte((byte) value);
                    } else {
                        // Scales 0-15 to 0-255 with rounding: 15 gives 255, 1 gives floor(17.5) =
                        // 17, 7 gives floor(119.5) = 119.
                        memoryStream.writeByte((byte) (int) MathUtils.floor((double) (value * 255) / (double) 15F + 0.5F));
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
