/*
 * Writes each incoming block of pixel ints mirrored left to right into a result image of the given
 * size. It writes into an int sequence target when one is set, and otherwise writes 4-byte values
 * into a stream.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Horizontal flip transformation 
 */
public class FlipHorizontalWriter extends TransformBase {
    
    public FlipHorizontalWriter(int resultWidth, int resultHeight) {
        super(new Size(resultWidth, resultHeight));
    }

    @Override
    public void process(Rectangle bounds, int[] pixels, Point point1, Point point2) {
        int resultWidth = getResultSize().getWidth();
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int pos = 0;
        int top = bounds.getTop();
        int left = bounds.getLeft();
        IntSequence intSequence = getTarget();
        // A target sequence takes priority; the stream is used only when getTarget returns null.
        if (intSequence != null) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Column x + left lands at column resultWidth - 1 - (x + left) of row y + top;
                    // for example, resultWidth 10, left 2 and x 0 give column 7. pixels is read
                    // row-major with the block width as stride.
                    int offset = resultWidth - (x + left) - 1 + (y + top) * resultWidth;
                    intSequence.writeInt(offset, pixels[pos++]);
                }
            }
        } else {
            StreamContainer stream = getStream();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // This is the same index as the target branch, times 4 to turn a pixel index
                    // into a byte offset; each pixel needs its own seek and 4-byte write.
                    int offset = (resultWidth - (x + left) - 1 + (y + top) * resultWidth) * 4;
                    stream.seek(offset, 0);
                    stream.write(ByteConverter.getInt32Bytes(pixels[pos++]), 0, 4);
                }
            }
        }
    }
}
