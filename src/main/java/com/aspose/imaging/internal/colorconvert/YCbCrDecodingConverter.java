/*
 * Converts YCbCr pixels delivered one at a time by an IRasterReader into opaque ARGB ints through
 * the shared fixed-point lookup table. The reader is reset at each row start and is fed any pixels
 * skipped by clipping, which keeps its position in step with the base class.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IRasterReader;
import com.aspose.imaging.internal.tiffrawloader.TiffOptionsSnapshot;

/**
 * Converts decoded YCbCr pixels to ARGB.
 */
public class YCbCrDecodingConverter extends AbstractYCbCrConverter
{
    private final IRasterReader decoder;

    /**
     * Creates a converter backed by a raster reader.
     */
    public YCbCrDecodingConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle, final TiffOptionsSnapshot options, final IRasterReader decoder)
    {
        super(bitsPerPixel, width, height, rectangle.Clone(), options);
        this.decoder = decoder;
    }

    @Override
    protected void convertPixels(final Object destination, final int[] outIndex, final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        int[] output = ValueConverter.checkedCast(destination, int[].class);
        final int[] table = this.lookupTable;
        int offset = streamOffset;

        for (int i = 0; i < count; i++)
        {
            int[] refOffset = new int[] { offset };
            // The first component is Y, the second Cb and the third Cr; readRow advances the
            // offset held in the one-element array.
            byte[] source = this.decoder.readRow(stream, refOffset);
            offset = refOffset[0];

            byte sr = source[0];
            byte sg = source[1];
            byte sb = source[2];

            // Sums of fixed-point table entries shifted back down by 16 bits; results can fall
            // outside 0..255 and are clamped below. Example: Y=Cb=Cr=128 makes every chroma term
            // zero and gives grey 128,128,128.
            int r = (table[((sr & 0xFF)) + TABLE_BASE_OFFSET] + table[((sb & 0xFF)) + FOURTH_TABLE_OFFSET]) >> FIXED_SHIFT;
            int g = (table[((sr & 0xFF)) + SECOND_TABLE_OFFSET] + table[((sg & 0xFF)) + FIFTH_TABLE_OFFSET] + table[((sb & 0xFF)) + SIXTH_TABLE_OFFSET]) >> FIXED_SHIFT;
            int b = (table[((sr & 0xFF)) + THIRD_TABLE_OFFSET] + table[((sg & 0xFF)) + SEVENTH_TABLE_OFFSET]) >> FIXED_SHIFT;

            r = r < 0 ? 0 : (r > 255) ? 255 : r;
            g = g < 0 ? 0 : (g > 255) ? 255 : g;
            b = b < 0 ? 0 : (b > 255) ? 255 : b;

            output[outIndex[0]++] = ((int)0xFF << 24) | (r << 16) | (g << 8) | b;
        }
    }

    @Override
    protected void startRow()
    {
        this.decoder.reset();
    }

    @Override
    protected void skipPixels(final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
        this.decoder.decodeInto(stream, streamOffset, bitInByte, count);
    }
}
