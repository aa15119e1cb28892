/*
 * Packs sub-byte samples for PNG encoding. writeRow reads one byte per pixel and rescales it to
 * the header bit depth. It appends the bits most-significant first into a per-call MemoryStream
 * and pads each line to a whole byte. The packed lines then go to the PngFilterWriter, with the
 * region width restated in bytes. bitBuffer and bitCount carry partial bytes between writeBits
 * calls and are reset at every line and every writeRow.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.png2.PngHeader;
import com.aspose.imaging.internal.pngfilters.PngFilterWriter;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.system.io.MemoryStream;

class PngSubByteWriter implements RowWriter {
    /**
     * Input range divisor. For indexed color it equals scale, so indices pass unchanged; otherwise
     * it is 255, so 8-bit values are scaled down.
     */
    private final int maxIndex;
    /**
     * Largest value at the header bit depth, for example 3 for 2 bits.
     */
    private final double scale;
    private final PngFilterWriter encoder;
    private final PngHeader header;
    /**
     * Pending bits, left-aligned so that the next output byte sits in bits 16 to 23.
     */
    private int bitBuffer;
    private int bitCount;
    private MemoryStream buffer;

    public PngSubByteWriter(PngHeader header, PngFilterWriter encoder) {
        this.header = header;
        this.encoder = encoder;

        bitCount = 0;
        bitBuffer = 0;
        scale = (1 << ((int) header.getBitDepth() & 0xff)) - 1;
        if (this.header.getColorType() == 3)
            maxIndex = (int) scale;
        else
            maxIndex = 255;
    }

    /**
     * Only valid during writeRow, which creates the buffer.
     */
    public void writeByte(byte value) {
        buffer.writeByte(value);
    }

    @Override
    public void writeRow(Rectangle2 region, byte[] data, Point2 wofs, Point2 woff) {
        buffer = new MemoryStream();
        bitCount = 0;
        bitBuffer = 0;
        // The encoder sees the same region, but with its width replaced by the packed byte count
        // per line.
        encoder.writeRow(new Rectangle2(region.getX(), region.getY(),
                        header.computeRowBytes(region.getWidth()), region.getHeight()),
                packRows(region.copy(), data), wofs.copy(), woff.copy());
    }

    @Override
    public void writeRowWithOptions(Rectangle2 region, byte[] data, Point2 wofs, Point2 woff,
                                    PixelColorSettings options) {
        throw new NotImplementedException();
    }

    private int scaleSample(int sample) {
        // Rounds to the nearest value. For example, 200 at 2 bits with maxIndex 255 gives
        // floor(200*3/255+0.5) = floor(2.85) = 2.
        return (int) MathUtils.floor((double) sample * scale / maxIndex + 0.5);
    }

    // appends the low bitSize bits of value to the bit buffer, emitting whole bytes
    private void writeBits(int value, int bitSize) {
        if (bitSize == 0)
            throw new com.aspose.imaging.internal.Exceptions.Exception("Attempt to write 0 bits");

        int bitValue = ((value) & ((1 << bitSize) - 1));
        int currentCount = bitCount;
        // New bits are placed just below the pending ones. Example at 2 bits: writing 3 with
        // nothing pending puts 11 in bits 23 and 22. After four values bitCount reaches 8 and one
        // byte is emitted.
        int accCountBits = bitValue << (24 - (currentCount += bitSize)) | bitBuffer;
        while (currentCount >= 8) {
            writeByte((byte) ((accCountBits >> 16) & 0xff));
            accCountBits <<= 8;
            currentCount -= 8;
        }
        bitBuffer = accCountBits;
        bitCount = currentCount;
    }

    private void flushRow() {
        // Adding 7 zero bits pushes any pending 1 to 7 bits across a byte boundary, emitting them
        // zero-padded. With nothing pending the count only reaches 7, no byte is written, and the
        // reset below discards it.
        writeBits(0, 7);
        bitCount = bitBuffer = 0;
    }

    private byte[] packRows(Rectangle2 region, byte[] data) {
        for (int row = 0; row < region.getHeight(); row++) {
            // Input holds one byte per pixel, row-major with the region's width.
            final int base = row * region.getWidth();
            for (int column = 0; column < region.getWidth(); column++) {
                int sample = scaleSample(data[base + column] & 0xff);
                writeBits(sample, ((int) header.getBitDepth()) & 0xff);
            }

            flushRow();
        }

        return buffer.toArray();
    }
}
