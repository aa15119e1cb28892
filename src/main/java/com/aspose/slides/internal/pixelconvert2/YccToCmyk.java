/*
 * Converts YCbCr pixels to four output bytes through a CMY step with black extraction. convertLine
 * computes RGB with floating-point formulas, and convertPlanes reads it from the base class lookup
 * tables; both then share the same CMYK arithmetic. Worked through the algebra, the first three
 * bytes come back to R, G and B clamped to 0..255, and the fourth is the largest of the three,
 * also clamped.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.NumericCast;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.ms.System.MathHelper;

public class YccToCmyk extends YCbCrTableConverter {

    @Override
    protected void convertLine(byte[] src, int srcPos, int bitOffset, int width, int height, byte[] dest, int pos, int lineSize) {
        // Walks the whole src array from index 0 in steps of three and writes four bytes per step
        // from dest index 0, so dest must hold at least src.length / 3 * 4 bytes.
        int newPos = 0;
        for (int i = 0; i < src.length; i += 3)
        {
            short y = (short)(src[i] & 0xFF);
            short cb = (short)(src[(i + 1)] & 0xFF);
            short cr = (short)(src[(i + 2)] & 0xFF);

            // Nothing is clamped here, so r, g and b may leave 0..255. The min with 1.0 below caps
            // kn at 1 when all three are negative.
            float r = (float)(y + 1.402D * (cr - 128));
            float g = (float)(y - 0.34414D * (cb - 128) - 0.71414D * (cr - 128));
            float b = (float)(y + 1.772D * (cb - 128));

            float cn = 1.0F - r / 255.0F;
            float mn = 1.0F - g / 255.0F;
            float yn = 1.0F - b / 255.0F;
            float kn = MathHelper.min(MathHelper.min(MathHelper.min(1.0F, cn), mn), yn);
            // When kn is near 1, (1 - kn) is near zero, so the division is skipped and CMY are set
            // to zero; this happens when the largest of r, g and b is below about 0.255.
            if (MathHelper.abs(kn - 1.0F) < 0.001D)
            {
                cn = 0.0F;
                mn = 0.0F;
                yn = 0.0F;
            }
            else
            {
                cn = (cn - kn) / (1.0F - kn);
                mn = (mn - kn) / (1.0F - kn);
                yn = (yn - kn) / (1.0F - kn);
            }

            // Since 1 - cn equals (1 - original cn) / (1 - kn), this product is r again before
            // clamping. For example, Y 100 with Cb and Cr at 128 gives 100 for all four bytes.
            dest[(newPos++)] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - cn) * (1.0F - kn))), 13);
            dest[(newPos++)] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - mn) * (1.0F - kn))), 13);
            dest[(newPos++)] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - yn) * (1.0F - kn))), 13);
            dest[(newPos++)] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - kn))), 13);
        }
    }
    
    @Override
    protected void convertPlanes(IntRectangle rectangle, byte[][] planes, int destOfs, int destStride, int destW, int destH, byte[] buff, int buffOfs, int buffStride, int planeStride) {
        int newPos = buffOfs;
        // planeY is the gap from one row's right edge to the next row's left edge; for example,
        // planeStride 100 and width 20 give 80.
        int planeY = planeStride - rectangle.getWidth();
        int offset = destOfs + rectangle.getLeft();
        int off = buffer.getOffset();
        byte[] tbl = buffer.getTable();
        byte[] frstPlane = planes[0];
        byte[] secPlane = planes[1];
        byte[] thrdPlane = planes[2];

        for (int i = 0; i < rectangle.getHeight(); i++)
        {
            for (int v = rectangle.getLeft(); v < rectangle.getRight(); v++) {
                byte Y1 = frstPlane[offset];
                byte Cb1 = secPlane[offset];
                byte Cr1 = thrdPlane[offset];

                int sum = off + (Y1 & 0xff);
                byte _r = tbl[(sum + crToRTable[(Cr1 & 0xff)])];
                // The two green terms are summed before the shift, because + binds tighter than
                // >>; the red and blue terms are used as integer offsets directly.
                byte _g = tbl[(sum + (cbToGTable[(Cb1 & 0xff)] + crToGTable[(Cr1 & 0xff)] >> 16))];
                byte _b = tbl[(sum + cbToBTable[(Cb1 & 0xff)])];

                // The table output is inverted to CMY fractions, and from here on the arithmetic
                // matches convertLine.
                float r =1.0F - (_r & 0xFF) / 255.0F;
                float g = 1.0F - (_g & 0xFF) / 255.0F;
                float b = 1.0F - (_b & 0xFF) / 255.0F;

                float cn = r;
                float mn = g;
                float yn = b;
                float kn = MathHelper.min(MathHelper.min(MathHelper.min(1.0F, cn), mn), yn);
                if (MathHelper.abs(kn - 1.0F) < 0.001D)
                {
                    cn = 0.0F;
                    mn = 0.0F;
                    yn = 0.0F;
                }
                else
                {
                    cn = (cn - kn) / (1.0F - kn);
                    mn = (mn - kn) / (1.0F - kn);
                    yn = (yn - kn) / (1.0F - kn);
                }
                buff[newPos++] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - cn) * (1.0F - kn))), 13);
                buff[newPos++] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - mn) * (1.0F - kn))), 13);
                buff[newPos++] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - yn) * (1.0F - kn))), 13);
                buff[newPos++] = NumericCast.castToByte(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - kn))), 13);
                
                offset++;
           }
           
           offset += planeY;
           // Skips the destination bytes past the four bytes per pixel written on this row.
           newPos += buffStride - rectangle.getWidth() * 4;
        }
    }
}
