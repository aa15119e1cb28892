/*
 * Rotates each incoming block a quarter turn clockwise: source column x becomes result row x, and
 * source row y becomes result column resultWidth - 1 - y. It writes into an int sequence target
 * when one is set, and otherwise into a stream.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Copies raw pixel data rotating source by 90 degrees
 */
public class RotateWriter90 extends TransformBase {

    public RotateWriter90(int resultWidth, int resultHeight) {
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
            // The target branch walks the block column by column and reads pixels[x + y * width];
            // each source column fills one result row from its right end leftward.
            for (int x = 0; x < width; x++) {
                int rx = (x + left) * resultWidth;
                for (int y = 0; y < height; y++) {
                    int color = pixels[x + y * width];
                    // Example: resultWidth 4, top 0 and left 0 send source pixel (1, 0) to index 3
                    // + 1 * 4 = 7.
                    int pos = resultWidth - (y + top) - 1 + rx;
                    intSequence.writeInt(pos, color);
                }
            }
        } else {
            // The stream branch reads pixels in order and writes each pixel at the same index
            // times 4, with one seek per pixel.
            int pos = 0;
            StreamContainer stream = getStream();
            for (int y = 0; y < height; y++) {
                int ry = resultWidth - (y + top) - 1;
                for (int x = 0; x < width; x++) {
                    int offset = (ry + (x + left) * resultWidth) * 4;
                    stream.seek(offset, 0);
                    stream.write(ByteConverter.getInt32Bytes(pixels[pos++]), 0, 4);
                }
            }
        }
    }
}
