package com.aspose.imaging.internal.pixelconvert;

/**
 Converter for rows of packed data.
 */
final class PackedRowConverter extends PixelRowConverter {
    private boolean directCopy;

    /**
     Remembers whether source and destination lines have the same size.
    */
    @Override
    protected void onInitialized() {
        // Equal line sizes allow copying several lines in a single arraycopy.
        directCopy = destinationLineSize == sourceLineSize;
    }

    /**
     Converts one line of the source data into destination data.

     @param source Source data array.
     @param sourceOffset Offset in source data array, in bytes.
     @param bitStart Start bit offset in source byte.
     @param pixelsCount Number of pixels in line.
     @param destOffset Offset in destination data array.
     */
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitStart, int pixelsCount, int maxY, byte[] dest, int destOffset, int destLineSize) {
        // Index of the last byte touched by the row. Example: bitStart 4, 3 pixels at 4 bits gives
        // (4+12-1)/8 = 1.
        int w = (bitStart + pixelsCount * sourceBitsPerPixel - 1) / 8;
        int x = bitStart / 8;

        // A single copy is only valid when the row starts on a byte boundary and spans exactly the
        // destination width.
        boolean fullCopy = directCopy && maxY > 1 && x == 0 && w == destWidthLastByte;
        if (fullCopy) {
            System.arraycopy(source, sourceOffset, dest, destOffset, destLineSize * maxY);
        }
        else {
            // Only the bytes holding this row's pixels are copied; each line moves by its own
            // source and destination stride.
            int lineWidth = w - x + 1;
            int srcOffsetY = sourceOffset;
            for (int y = 0; y < maxY; y++) {
                System.arraycopy(source, srcOffsetY, dest, y * destLineSize + destOffset, lineWidth);
                srcOffsetY += sourceLineSize;
            }
        }
    }
}
