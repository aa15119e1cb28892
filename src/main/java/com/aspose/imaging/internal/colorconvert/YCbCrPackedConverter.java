/*
 * Converts YCbCr pixels stored as three consecutive bytes (Y, Cb, Cr) into opaque ARGB ints
 * through the shared fixed-point lookup table. It keeps no state between pixels or rows, so the
 * base class's default startRow and skipPixels are enough.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffrawloader.TiffOptionsSnapshot;

/**
 * Converts packed YCbCr pixels to ARGB.
 */
public class YCbCrPackedConverter extends AbstractYCbCrConverter
{
    private final int bytesPerPixel;

    /**
     * Creates a converter using a clip rectangle.
     */
    public YCbCrPackedConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle, final TiffOptionsSnapshot options)
    {
        super(bitsPerPixel, width, height, rectangle.Clone(), options);
        // With 32 bpp the stride is 4 bytes and the fourth byte is ignored; bitInByte is not used.
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(final Object destination, final int[] outIndex, final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        int[] output = ValueConverter.checkedCast(destination, int[].class);
        int offset = streamOffset;

        for (int i = 0; i < count; i++)
        {
            byte sr = stream.get(offset);
            byte sg = stream.get(offset + 1);
            byte sb = stream.get(offset + 2);

            // Each channel is the luma entry plus the scaled chroma entries, shifted down out of
            // 16.16; e.g. Y=200, Cb=128, Cr=255 gives R of about 200 + 178 = 378, clamped to 255.
            int r = (this.lookupTable[((sr & 0xFF)) + TABLE_BASE_OFFSET] + this.lookupTable[((sb & 0xFF)) + FOURTH_TABLE_OFFSET]) >> FIXED_SHIFT;
            int g = (this.lookupTable[((sr & 0xFF)) + SECOND_TABLE_OFFSET] + this.lookupTable[((sg & 0xFF)) + FIFTH_TABLE_OFFSET] + this.lookupTable[((sb & 0xFF)) + SIXTH_TABLE_OFFSET]) >> FIXED_SHIFT;
            int b = (this.lookupTable[((sr & 0xFF)) + THIRD_TABLE_OFFSET] + this.lookupTable[((sg & 0xFF)) + SEVENTH_TABLE_OFFSET]) >> FIXED_SHIFT;

            r = r < 0 ? 0 : (r > 255) ? 255 : r;
            g = g < 0 ? 0 : (g > 255) ? 255 : g;
            b = b < 0 ? 0 : (b > 255) ? 255 : b;

            output[outIndex[0]++] = ((int)0xFF << 24) | (r << 16) | (g << 8) | b;
            offset += this.bytesPerPixel;
        }
    }
}
