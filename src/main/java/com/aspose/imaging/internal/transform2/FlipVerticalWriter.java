/*
 * Writes each incoming block into a result image as a quarter turn counterclockwise. It writes
 * into an int sequence target when one is set, and otherwise writes 4-byte values into a stream.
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
 * and source row y becomes result column y.
 */
public class FlipVerticalWriter extends TransformBase {

    public FlipVerticalWriter(int resultWidth, int resultHeight) {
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
        // The target branch walks the block column by column and reads pixels[x + y * width], so
        // each source column fills consecutive positions of one result row.
        if (intSequence != null) {
            for (int x = 0; x < width; x++) {
                // rx is the start index of result row resultHeight - 1 - (x + left); for example,
                // resultHeight 5, resultWidth 4, left 0 and x 1 give row 3, which starts at index
                // 12.
                int rx = (resultHeight - (x + left) - 1) * resultWidth;
                for (int y = 0; y < height; y++) {
                    int color = pixels[x + y * width];
                    int pos = y + top + rx;
                    intSequence.writeInt(pos, color);
                }
            }
        } else {
            // The stream branch walks row by row so that pixels is read in order, but it computes
            // the same destination, scaled by 4 to a byte offset, with a separate seek for each
            // pixel.
            int pos = 0;
            StreamContainer stream = getStream();
            for (int y = 0; y < height; y++) {
                int ry = y + top;
                for (int x = 0; x < width; x++) {
                    int offset = (ry + (resultHeight - (x + left) - 1) * resultWidth) * 4;
                    stream.seek(offset, 0);
                    stream.write(ByteConverter.getInt32Bytes(pixels[pos++]), 0, 4);
                }
            }
        }
    }
}
