/*
 * Writes each incoming block into a result image with both axes swapped and both reversed. It
 * writes into an int sequence target when one is set, and otherwise writes 4-byte values into a
 * stream.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Copies raw pixel data so that source column x becomes result row (height - x - 1)
 * and source row y becomes result column (width - y - 1).
 */
public class RotateWriter270 extends TransformBase {

    public RotateWriter270(int resultWidth, int resultHeight) {
        super(new Size(resultWidth, resultHeight));
    }

    @Override
    public void process(Rectangle bounds, int[] pixels, Point point1, Point point2) {
        int resultHeight = getResultSize().getHeight();
        int resultWidth = getResultSize().getWidth();
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int top = bounds.getTop();
        int left = bounds.getLeft();
        IntSequence intSequence = getTarget();
        if (intSequence != null) {
            // The target branch walks the block column by column and reads pixels[x + y * width],
            // so each source column fills one result row from right to left.
            for (int x = 0; x < width; x++) {
                // rx is the start index of result row resultHeight - 1 - (x + left); for example,
                // resultHeight 5, resultWidth 4, left 0 and x 0 give row 4, which starts at 16.
                int rx = (resultHeight - (x + left) - 1) * resultWidth;
                for (int y = 0; y < height; y++) {
                    int color = pixels[x + y * width];
                    int pos = resultWidth - (y + top) - 1 + rx;
                    intSequence.writeInt(pos, color);
                }
            }
        } else {
            // The stream branch walks row by row so that pixels is read in order; ry is the result
            // column, and the same index is scaled by 4 to a byte offset.
            int pos = 0;
            StreamContainer stream = getStream();
            for (int y = 0; y < height; y++) {
                int ry = resultWidth - (y + top) - 1;
                for (int x = 0; x < width; x++) {
                    int offset = (ry + (resultHeight - (x + left) - 1) * resultWidth) * 4;
                    stream.seek(offset, 0);
                    stream.write(ByteConverter.getInt32Bytes(pixels[pos++]), 0, 4);
                }
            }
        }
    }
}
