/*
 * Converts YCbCr pixels whose three components are stored as byte differences from the previous
 * pixel in the same row. The running values live in the previous* fields, are reset to zero by
 * startRow and carry across convertPixels and skipPixels calls, so the base class's order of
 * startRow, skip and convert calls decides the decoded values.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffrawloader.TiffOptionsSnapshot;

/**
 * Converts delta-encoded YCbCr pixels to ARGB.
 */
public class YCbCrDeltaConverter extends AbstractYCbCrConverter
{
    /**
     * Distance between pixels in bytes; only the first three bytes of each pixel are read, and
     * bitInByte is not used.
     */
    private final int bytesPerPixel;
    /**
     * Last decoded Y, Cb and Cr of the current row, kept between calls.
     */
    private byte previousRed;
    private byte previousGreen;
    private byte previousBlue;

    /**
     * Creates a converter using a clip rectangle.
     */
    public YCbCrDeltaConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle, final TiffOptionsSnapshot options)
    {
        super(bitsPerPixel, width, height, rectangle.Clone(), options);
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(final Object destination, final int[] outIndex, final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        int[] output = ValueConverter.checkedCast(destination, int[].class);
        byte pr = previousRed;
        byte pg = previousGreen;
        byte pb = previousBlue;

        int r = pr & 0xFF;
        int g = pg & 0xFF;
        int b = pb & 0xFF;

        int offset = streamOffset;

        int[] table = this.lookupTable;
        for (int i = 0; i < count; i++)
        {
            // Each byte is added to the running value modulo 256: Y deltas 10, 5, 250 decode to
            // 10, 15, 9.
            r = (byte)(((stream.get(offset)) & 0xFF) + r) & 0xFF;
            g = (byte)(((stream.get(offset + 1)) & 0xFF) + g) & 0xFF;
            b = (byte)(((stream.get(offset + 2)) & 0xFF) + b) & 0xFF;

            int vr = (table[r + TABLE_BASE_OFFSET] + table[b + FOURTH_TABLE_OFFSET]) >> FIXED_SHIFT;
            int vg = (table[r + SECOND_TABLE_OFFSET] + table[g + FIFTH_TABLE_OFFSET] + table[b + SIXTH_TABLE_OFFSET]) >> FIXED_SHIFT;
            int vb = (table[r + THIRD_TABLE_OFFSET] + table[g + SEVENTH_TABLE_OFFSET]) >> FIXED_SHIFT;

            vr = vr < 0 ? 0 : (vr > 255) ? 255 : vr;
            vg = vg < 0 ? 0 : (vg > 255) ? 255 : vg;
            vb = vb < 0 ? 0 : (vb > 255) ? 255 : vb;

            output[outIndex[0]++] = ((int)0xFF << 24) | (vr << 16) | (vg << 8) | vb;
            offset = offset + this.bytesPerPixel;
        }

        previousRed = (byte)r;
        previousGreen = (byte)g;
        previousBlue = (byte)b;
    }

    @Override
    protected void skipPixels(final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        byte pr = previousRed;
        byte pg = previousGreen;
        byte pb = previousBlue;

        int r = pr & 0xFF;
        int g = pg & 0xFF;
        int b = pb & 0xFF;

        int offset = streamOffset;

        for (int i = 0; i < count; i++)
        {
            // Same accumulation as convertPixels but without output, so pixels skipped by clipping
            // still advance the running values.
            r = (byte)(((stream.get(offset)) & 0xFF) + r) & 0xFF;
            g = (byte)(((stream.get(offset + 1)) & 0xFF) + g) & 0xFF;
            b = (byte)(((stream.get(offset + 2)) & 0xFF) + b) & 0xFF;
            offset += this.bytesPerPixel;
        }

        previousRed = (byte)r;
        previousGreen = (byte)g;
        previousBlue = (byte)b;
    }

    @Override
    protected void startRow()
    {
        // Each row's first delta is relative to zero.
        this.previousRed = 0;
        this.previousGreen = 0;
        this.previousBlue = 0;
    }
}
