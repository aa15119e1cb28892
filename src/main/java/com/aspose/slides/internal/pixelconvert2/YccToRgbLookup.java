/*
 * Converts Y, Cb, Cr samples to three-byte pixels written as B, G, R. Each channel is read from
 * the base class byte table at buffer.getOffset() plus Y plus a chroma term taken from a
 * per-channel table. convertLine takes interleaved triples, and convertPlanes takes three separate
 * planes within a rectangle.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.fs.IntRectangle;

public class YccToRgbLookup extends YCbCrTableConverter {

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        int newPos = 0;
        int off = buffer.getOffset();
        byte[] tbl = buffer.getTable();
        int[] crToRTable = YccToRgbLookup.crToRTable;
        int[] cbToGTable = YccToRgbLookup.cbToGTable;
        int[] crToGTable = YccToRgbLookup.crToGTable;
        int[] cbToBTable = YccToRgbLookup.cbToBTable;

        // Walks the whole src array from index 0 and writes from dest index 0, three bytes out for
        // every three in, so dest must be at least src.length long.
        for (int i = 0; i < src.length; i += 3) {
            byte Y1 = src[i];
            byte Cb1 = src[i + 1];
            byte Cr1 = src[i + 2];

            int sum = off + (Y1 & 0xff);
            byte r = tbl[sum + crToRTable[Cr1 & 0xff]];
            byte g = tbl[sum + (cbToGTable[Cb1 & 0xff] + crToGTable[Cr1 & 0xff] >> 16)];
            byte b = tbl[sum + cbToBTable[Cb1 & 0xff]];

            dest[newPos++] = b;
            dest[newPos++] = g;
            dest[newPos++] = r;
        }
    }

    @Override
    protected void convertPlanes(IntRectangle rectangle, byte[][] planes, int destOfs, int destStride, int destW, int destH, byte[] buff, int buffOfs, int buffStride, int planeStride) {
        int newPos = buffOfs;
        // For example, with planeStride 100, left 10 and width 20, offset runs from destOfs+10 to
        // destOfs+29 and then adds 80 to reach column 10 of the next row.
        int planeY = planeStride - rectangle.getWidth();
        int offset = destOfs + rectangle.getLeft();
        
        int off = buffer.getOffset();
        byte[] tbl = buffer.getTable();
        byte[] frstPlane = planes[0];
        byte[] secPlane = planes[1];
        byte[] thrdPlane = planes[2];
        int[] crToRTable = YccToRgbLookup.crToRTable;
        int[] cbToGTable = YccToRgbLookup.cbToGTable;
        int[] crToGTable = YccToRgbLookup.crToGTable;
        int[] cbToBTable = YccToRgbLookup.cbToBTable;
        
        for (int i = 0; i < destH; i++)
        {
            for (int v = rectangle.getLeft(); v < rectangle.getRight(); v++) {
                byte Y1 = frstPlane[offset];
                byte Cb1 = secPlane[offset];
                byte Cr1 = thrdPlane[offset];

                int sum = off + (Y1 & 0xff);
                byte r = tbl[sum + crToRTable[Cr1 & 0xff]];
                byte g = tbl[sum + (cbToGTable[Cb1 & 0xff] + crToGTable[Cr1 & 0xff] >> 16)];
                byte b = tbl[sum + cbToBTable[Cb1 & 0xff]];

                buff[newPos++] = b;
                buff[newPos++] = g;
                buff[newPos++] = r;
                
                offset++;
           }
           
           offset += planeY;
           // Rows are counted by destH here, and newPos skips buffStride minus the three bytes per
           // pixel written.
           newPos += buffStride - rectangle.getWidth() * 3;
        }
    }
}
