package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;

/**
 A bit-to-bit converter. Copies the source pixel data into the destination buffer without transformations of color or data format.
*/
public class CopyConverter extends PixelRowConverter {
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
        // One copy covers all maxY lines, which assumes source and destination rows have the same
        // stride and layout.
        System.arraycopy(source, sourceOffset, dest, destOffset, destLineSize * maxY);
    }

    /**
     Converts few lines of the source data in planar format. A planar format consists of number of buffers.

     @param rectangle The rectangle to convert.
     @param source Source data. Array of byte[] buffers.
     @param sourceLineSize Size of source line.
     @param bitStart Start bit offset in source bytes.
     @param pixelsCount Number of pixels in each line.
     @param linesCount Number of lines to convert.
     @param dest Destination array.
     @param destOffset The offset of first destination line.
     @param destLineSize Size of destination line in bytes.
     @param planeLineSize Size of a line in each plane buffer.
    */
    @Override
    protected void convertPlanarRows(Rectangle rectangle, byte[][] source, int sourceLineSize, int bitStart, int pixelsCount, int linesCount, byte[] dest, int destOffset, int destLineSize, int planeLineSize) {
        int destIndex = destOffset;

        // One plane buffer per channel, so planar data becomes interleaved: plane 0, 1, ... for
        // each pixel.
        int planesCount = sourceFormat.getChannelsCount();

        // getBottom and getRight are exclusive bounds, so the loops run over exactly the
        // rectangle's rows and columns.
        int height = rectangle.getBottom();
        int width = rectangle.getRight();
        int x = rectangle.getLeft();
        int y = rectangle.getTop();

        for (int row = y; row < height; row++) {
            // Plane rows are planeLineSize bytes apart and samples are one byte each, so the
            // column indexes the byte directly.
            int index = row * planeLineSize;
            destIndex = destOffset + (row - y) * destLineSize;
            for (int col = x; col < width; col++) {
                for (int plane = 0; plane < planesCount; plane++) {
                    // Output rows start at destOffset and are destLineSize bytes apart.
                    dest[destIndex++] = source[plane][index + col];
                }
            }
        }
    }
}
