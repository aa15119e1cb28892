/*
 * Copies packed pixel rows byte for byte without changing the bit layout: one block copy when rows
 * line up, and one copy per row otherwise.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.ms.System.ArrayHelper;

public final class PackedRowCopier extends ColorConverter {

    private boolean aligned;

    @Override
    protected void setup() {
        aligned = (destLineSize == sourceLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        // This is the index of the last source bit. For example, bitOffset 0 and width 10 at 4
        // bits give 39, so the last byte is 4 and each row copies five bytes.
        int lineSizeInBits = bitOffset + width * srcBits - 1;
        int lineSizeInBytes = lineSizeInBits / 8;
        int startByte = bitOffset / 8;
        
        boolean optmized = aligned && height > 1 && startByte == 0 && lineSizeInBytes == destLastByte;
        
        if (optmized) {
            ArrayHelper.copy(src, srcPos, dest, pos, lineSize * height);
        } else {
            int sizeInBytes = lineSizeInBytes - startByte + 1;
            int k = srcPos;
            for (int i = 0; i < height; i++) {
                int p = pos + i * lineSize;
                ArrayHelper.copy(src, k, dest, p, sizeInBytes);
                k += sourceLineSize;
            }
        }
    }
}
