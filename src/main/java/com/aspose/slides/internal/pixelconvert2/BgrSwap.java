/*
 * Reverses the byte order of each three-byte pixel, so the first and third bytes trade places and
 * the middle one stays put; convertLine reads interleaved pixels row by row, while convertPlanes
 * takes one byte from each of three separate planes.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.fs.IntRectangle;

public class BgrSwap
        extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        // Source rows are sourceLineSize apart and destination rows lineSize apart, and each row
        // restarts from its own base, so any padding at the end of a row is never copied.
        int ls = sourceLineSize;
        for (int i = 0; i < height; i++) {
            int sp = srcPos + ls * i;
            int dp = i * lineSize + pos;
            for (int j = sp, v = 0; v < width; v++) {
                byte first = src[j++];
                byte second = src[j++];
                byte third = src[j++];
                dest[(dp++)] = third;
                dest[(dp++)] = second;
                dest[(dp++)] = first;
            }
        }
    }

    @Override
    protected void convertPlanes(IntRectangle rectangle, byte[][] planes, int srcOfs, int srcStride, int destW, int destH, byte[] dest, int destOfs, int buffStride, int planeStride) {
        int rowOfs = srcOfs;
        int offset = destOfs;
        for (int i = 0; i < destH; i++) {
            int ppos = offset;
            for (int v = rectangle.getLeft(); v < rectangle.getRight(); v++) {
                dest[(ppos++)] = planes[2][(rowOfs + v)];
                dest[(ppos++)] = planes[1][(rowOfs + v)];
                dest[(ppos++)] = planes[0][(rowOfs + v)];
            }
            rowOfs += planeStride;
            offset += buffStride;
        }
    }
}
