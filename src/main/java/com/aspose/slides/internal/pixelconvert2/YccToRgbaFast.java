package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.bitwise.BitShift;

/**
 * Writes four bytes per pixel in R, G, B, alpha order, row by row using sourceLineSize for the source
 * and lineSize for the destination.
 */
public class YccToRgbaFast extends YCbCrTableConverter {

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        int off = buffer.getOffset();
        byte[] tbl = buffer.getTable();
        for (int i = 0; i < height; i++) {
            int sp = srcPos + sourceLineSize * i;
            int dp = pos + lineSize * i;
            for (int j = 0; j < width; j++) {
                byte Y1 = src[(sp++)];
                byte Cb1 = src[(sp++)];
                byte Cr1 = src[(sp++)];
                dest[(dp++)] = tbl[(off + (Y1 & 0xff) + crToRTable[(Cr1 & 0xff)])];
                
                // The green table sum is shifted right by 16 before it is added to the table
                // offset.
                dest[(dp++)] = tbl[(off + (Y1 & 0xff)
                        + BitShift.shiftRight((cbToGTable[(Cb1 & 0xff)] + crToGTable[(Cr1 & 0xff)]), 16))];
                
                dest[(dp++)] = tbl[(off + (Y1 & 0xff) + cbToBTable[(Cb1 & 0xff)])];
                dest[(dp++)] = -1;
            }
        }
    }
}
