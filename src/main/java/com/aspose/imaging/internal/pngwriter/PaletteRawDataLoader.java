/*
 * Sits in front of the filter stage: process packs a one-byte-per-pixel block with convertPixels
 * and forwards the packed bytes to the target. The width of the forwarded rectangle is replaced by
 * the header's row byte count. convertPixels sends each pixel through scaleSample and writeBits
 * into a BitWriter, then pads the row with flushBits. The bit state lives in the BitWriter's
 * pendingBits and pendingCount fields, which the static helpers update directly.
 */
package com.aspose.imaging.internal.pngwriter;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.pngcore.ImageHeader;
import com.aspose.imaging.internal.pngfilter.FilteredRawDataLoader;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Repacks one-byte-per-pixel rows into PNG sample bit depth, scaling each value from 0..maxIndex
 * to 0..2^depth−1; palette indices are kept as they are. The packed rows are then passed to the
 * filter stage.
 */
public class PaletteRawDataLoader implements IPartialRawDataLoader
{
    private final ImageHeader header;
    private final FilteredRawDataLoader target;
    private final double scale;
    private final int maxIndex;

    public PaletteRawDataLoader(ImageHeader header, FilteredRawDataLoader target)
    {
        this.header = header;
        this.target = target;
        // The largest sample at this depth: 15 at depth 4, 1 at depth 1.
        this.scale = (1 << (header.getBitDepth() & 0xFF)) - 1;

        // indexed color
        if (this.header.getColorType() == 3)
        {
            // For indexed color the samples are palette indices, so the divisor equals the scale
            // and each index is kept: with 3 entries at depth 2, index 2 stays 2.
            this.maxIndex = (int) this.scale;
        }
        else
        {
            // Other color types take full 0..255 input, so at depth 4 a value of 200 becomes
            // floor(200 * 15 / 255 + 0.5) = 12.
            this.maxIndex = 255;
        }
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination)
    {
        byte[] bytes = convertPixels(rectangle, data);
        this.target.process(
                new Rectangle(rectangle.getX(), rectangle.getY(), header.getRowByteCount(rectangle.getWidth()), rectangle.getHeight()),
                bytes,
                source,
                destination);
    }

    @Override
    public void process(Rectangle rectangle, byte[] data, Point source, Point destination, LoadOptions loadOptions)
    {
        throw new NotImplementedException();
    }

    public final byte[] convertPixels(Rectangle rectangle, byte[] data)
    {
        BitWriter writer = new BitWriter();
        try
        {
            final int h = rectangle.getHeight();
            final int w = rectangle.getWidth();
            final int c = header.getBitDepth() & 0xFF;
            for (int y = 0; y < h; y++)
            {
                // Input rows are w bytes each, with no padding between them.
                final int offset = y * w;
                for (int x = 0; x < w; x++)
                {
                    final int sample = scaleSample(data[offset + x] & 0xFF);
                    writeBits(sample, c, writer);
                }

                flushBits(writer);
            }

            return writer.toByteArray();
        }
        finally
        {
            //noinspection ThrowFromFinallyBlock
            writer.dispose();
        }
    }

    private int scaleSample(int sample)
    {
        return (int)MathUtils.floor(sample * this.scale / this.maxIndex + 0.5);
    }

    private static void writeBits(int sample, int count, BitWriter writer)
    {
        if (count == 0)
        {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Attempt to write 0 bits");
        }

        int n2 = writer.pendingCount;
        // Pending bits sit left-aligned below bit 24, and each new sample is shifted to follow
        // them. At depth 4, 0xA gives 0xA00000, then 0x5 adds 0x050000 and the byte 0xA5 is read
        // from bits 23..16; bits pushed above bit 23 are never read.
        sample &= (1 << count) - 1;

        n2 += count;
        writer.pendingBits = sample << 24 - n2 | writer.pendingBits;

        while (n2 >= 8)
        {
            writer.writeByte((byte)((writer.pendingBits >> 16) & 0xFF));
            writer.pendingBits <<= 8;
            n2 -= 8;
        }

        writer.pendingCount = n2;
    }

    private static void flushBits(BitWriter writer)
    {
        // Seven zero bits complete any partial byte, since 1 to 7 pending bits yield one more
        // byte, and emit nothing when none are pending. Clearing the leftovers then makes every
        // row end on a byte boundary.
        writeBits(0, 7, writer);
        writer.pendingBits = 0;
        writer.pendingCount = 0;
    }

    private static class BitWriter implements IDisposable
    {
        private final MemoryStream output = new MemoryStream();
        private int pendingBits;
        private int pendingCount;

        public final void writeByte(byte data)
        {
            this.output.writeByte(data);
        }

        public final byte[] toByteArray()
        {
            return this.output.toArray();
        }

        @Override
        public final void dispose()
        {
            this.output.dispose();
        }
    }
}
