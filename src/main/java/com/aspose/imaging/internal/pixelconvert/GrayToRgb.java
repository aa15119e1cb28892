/*
 * Replicates 8-bit gray into three equal RGB bytes, reading from interleaved rows or from planar
 * data. Destination rows are spaced by outputStride in both paths.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;

public class GrayToRgb extends PixelRowConverter
{
    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        for (int row = 0; row < rows; ++row)
        {
            // Source rows are sourceLineSize bytes apart with one byte per pixel. With sourceX 10,
            // sourceLineSize 64 and row 2, the row starts at byte 138.
            int rowOffset = sourceX + row * this.sourceLineSize;
            int outIdx = row * outputStride + outputIndex;
            for (int i = 0; i < length; ++i)
            {
                byte gray = source[i + rowOffset];
                destination[outIdx++] = gray;
                destination[outIdx++] = gray;
                destination[outIdx++] = gray;
            }
        }
    }

    @Override
    protected void convertPlanarRows(Rectangle sourceRegion, byte[][] planeData, int destStartY, int width, int height, int rows, byte[] destination, int outputIndex, int outputStride, int planeStride)
    {
        // The plane offset is destStartY plus the region's top row times planeStride. Columns then
        // run from the region's left edge to just before its right edge.
        int planeRow = destStartY + sourceRegion.getTop() * planeStride;
        int outRow = outputIndex;
        int right = sourceRegion.getRight();
        int left = sourceRegion.getLeft();
        // Only the first plane is read, since gray has a single channel.
        byte[] plate = planeData[0];
        for (int i = 0; i < rows; ++i)
        {
            int outIdx = outRow;
            for (int pos = left; pos < right; ++pos)
            {
                byte val = plate[planeRow + pos];
                destination[outIdx++] = val;
                destination[outIdx++] = val;
                destination[outIdx++] = val;
            }
            planeRow += planeStride;
            outRow += outputStride;
        }
    }
}
