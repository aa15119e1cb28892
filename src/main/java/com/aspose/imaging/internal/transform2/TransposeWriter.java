/*
 * Transposes each incoming block into a result image so that source pixel (x, y) lands at result
 * column y and row x. It writes into an int sequence target when one is set, and otherwise writes
 * 4-byte values into a stream.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Copies raw pixel data while transposing it
 */
public class TransposeWriter extends TransformBase {

    public TransposeWriter(int resultWidth, int resultHeight) {
        super(new Size(resultWidth, resultHeight));
    }

    @Override
    public void process(Rectangle bounds, int[] pixels, Point point1, Point point2) {
        int resultWidth = getResultSize().getWidth();
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int top = bounds.getTop();
        int left = bounds.getLeft();
        IntSequence intSequence = getTarget();
        if (intSequence != null) {
            for (int x = 0; x < width; x++) {
                // rx is the start index of result row x + left; the inner loop then fills
                // consecutive columns y + top of that row.
                int rx = (x + left) * resultWidth;
                for (int y = 0; y < height; y++) {
                    int color = pixels[x + y * width];
                    // Example: resultWidth 3, left 1, top 0, x 0 and y 2 give index 2 + 1 * 3 = 5.
                    int pos = y + top + rx;
                    intSequence.writeInt(pos, color);
                }
            }
        } else {
            // The stream branch walks row by row so that pixels is read in order, and scales the
            // same index by 4 to a byte offset for each seek.
            int pos = 0;
            StreamContainer stream = getStream();
            for (int y = 0; y < height; y++) {
                int ry = y + top;
                for (int x = 0; x < width; x++) {
                    int offset = (ry + (x + left) * resultWidth) * 4;
                    stream.seek(offset, 0);
                    stream.write(ByteConverter.getInt32Bytes(pixels[pos++]), 0, 4);
                }
            }
        }
    }
}
