/*
 * Uses the same table lookup as the three-byte variant but emits four bytes per pixel: B, G, R and
 * then -1, which is 0xFF as a byte. convertLine reads interleaved triples, and convertPlanes reads
 * three planes within a rectangle.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.fs.IntRectangle;

public class YccToRgbaLookup extends YCbCrTableConverter {

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        int newPos = 0;
        int off = buffer.getOffset();

        // Consumes the entire src array from index 0 and writes from dest index 0, so dest needs
        // src.length / 3 * 4 bytes.
        for (int i = 0; i < src.length; i += 3) {
            byte Y1 = src[i];
            byte Cb1 = src[(i + 1)];
            byte Cr1 = src[(i + 2)];

            int sum = off + (Y1 & 0xff);
            // Each index is off plus Y plus a chroma term, so a negative term stays inside the
            // table only while it is no lower than -off.
            byte r = buffer.getTable()[(sum + crToRTable[(Cr1 & 0xff)])];
            byte g = buffer.getTable()[(sum + (cbToGTable[(Cb1 & 0xff)] + crToGTable[(Cr1 & 0xff)] >> 16))];
            byte b = buffer.getTable()[(sum + cbToBTable[(Cb1 & 0xff)])];
            dest[(newPos++)] = b;
            dest[(newPos++)] = g;
            dest[(newPos++)] = r;
            dest[(newPos++)] = -1;
        }
    }
    
    @Override
    protected void convertPlanes(IntRectangle rectangle, byte[][] planes, int destOfs, int destStride, int destW, int destH, byte[] buff, int buffOfs, int buffStride, int planeStride) {
        int newPos = buffOfs;
        int planeY = planeStride - rectangle.getWidth();
        int offset = destOfs + rectangle.getLeft();
        
        int off = buffer.getOffset();
        byte[] tbl = buffer.getTable();
        byte[] frstPlane = planes[0];
        byte[] secPlane = planes[1];
        byte[] thrdPlane = planes[2];
        
        for (int i = 0; i < destH; i++)
        {
            for (int v = rectangle.getLeft(); v < rectangle.getRight(); v++) {
                byte Y1 = frstPlane[offset];
                byte Cb1 = secPlane[offset];
                byte Cr1 = thrdPlane[offset];

                int sum = off + (Y1 & 0xff);
                byte r = tbl[(sum + crToRTable[(Cr1 & 0xff)])];
                byte g = tbl[(sum + (cbToGTable[(Cb1 & 0xff)] + crToGTable[(Cr1 & 0xff)] >> 16))];
                byte b = tbl[(sum + cbToBTable[(Cb1 & 0xff)])];

                buff[newPos++] = b;
                buff[newPos++] = g;
                buff[newPos++] = r;
                buff[newPos++] = -1;
                
                offset++;
           }
           
           offset += planeY;
           // Skips row padding of buffStride minus four bytes per pixel of the rectangle width;
           // for example, 88 - 80 leaves 8 for width 20.
           newPos += buffStride - rectangle.getWidth() * 4;
        }
    }
}
