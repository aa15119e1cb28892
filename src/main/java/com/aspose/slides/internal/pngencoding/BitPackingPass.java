/*
 * Rescales each one-byte sample to getFlags() bits and packs the samples MSB-first. It hands the
 * packed rows to the wrapped PngFilterEncoder, with the rectangle width changed to computeRowBytes
 * of the pixel width. encode resets the stream and the bit state, so an instance can encode more
 * than once.
 */
package com.aspose.slides.internal.pngencoding;

import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.pngfilter.PngFilterEncoder;
import com.aspose.slides.internal.encoder.FrameSettings;
import com.aspose.slides.internal.scanlines.ScanlineEncoder;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.MathHelper;

class BitPackingPass implements ScanlineEncoder
{
    private final FrameSettings headerInfo;
    private final PngFilterEncoder delegateDecoder;
    private int bitBuffer;
    private int bitCount;
    private final double scaleRatio;
    private final int sampleMax;
    private MemoryStream2 bitWriter;

    public BitPackingPass(FrameSettings headerInfo, PngFilterEncoder delegateDecoder)
    {
        this.headerInfo = headerInfo;
        this.delegateDecoder = delegateDecoder;
        this.bitCount = 0;
        this.bitBuffer = 0;
        this.scaleRatio = (1 << (this.headerInfo.getFlags() & 0xff)) - 1;

        // For colour type 3, samples are palette indices and are stored as is, so the divisor equals the scale.
        if (this.headerInfo.getColorType() == 3)
        {
            this.sampleMax = (int)this.scaleRatio;
        }
        else
        {
            this.sampleMax = 0xFF;
        }
    }

    public void writeByte(byte value)
    {
        this.bitWriter.writeByte(value);
    }

    @Override
    public void encode(Rectangle2 bounds, byte[] data, Point2 origin, Point2 step)
    {
        this.bitWriter = new MemoryStream2();
        this.bitCount = 0;
        this.bitBuffer = 0;

        delegateDecoder.encode(new Rectangle2(bounds.getX(), bounds.getY(),
            this.headerInfo.computeRowBytes(bounds.getWidth()), bounds.getHeight()),
            packRows(bounds.copy(), data), origin.copy(), step.copy());
    }

    private int scaleSample(int sample)
    {
        // Rounds to the nearest value. For 2-bit greyscale, 200*3/255 + 0.5 ≈ 2.85, which floors
        // to 2. A 4-bit palette index of 9 stays 9.
        double floor2 = MathHelper.floor(sample * this.scaleRatio / this.sampleMax + 0.5);
        return (int)floor2;
    }

    // Appends the low bits of value MSB-first and emits every completed byte
    private void writeBits(int value, int bits)
    {
        if (bits == 0)
        {
            throw new com.aspose.slides.exceptions.Exception("Attempt to write 0 bits");
        }

        // Masking keeps an out-of-range value from spilling into fields that are already pending.
        value &= (1 << bits) - 1;

        int bitCount = this.bitCount;
        bitCount += bits;

        // bitBuffer keeps the next output byte in bits 16–23, and the shift places the new field
        // just below the bits already pending. At 2 bits per sample, the first value lands in bits
        // 22–23 and the fourth in bits 16–17, and then one byte is emitted.
        bitBuffer |= (value << (24 - bitCount));

        while (bitCount >= 8)
        {
            writeByte((byte)((bitBuffer >> 16) & 0xff));

            bitBuffer <<= 8;
            bitCount -= 8;
        }

        this.bitCount = bitCount;
    }

    // Pads a pending partial byte with zero bits and resets the bit state
    private void flushBits()
    {
        // Seven zero bits complete any pending partial byte (1–7 bits) and emit it. With nothing
        // pending the count only reaches 7, so nothing is written. The reset then drops the
        // leftover padding; for example, three 2-bit samples give 6+7=13 bits, which emits one
        // byte.
        writeBits(0, 7);

        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    private byte[] packRows(Rectangle2 bounds, byte[] data)
    {
        for (int row = 0; row < bounds.getHeight(); row++)
        {
            int offset = row * bounds.getWidth();

            for (int col = 0; col < bounds.getWidth(); col++)
            {
                writeBits(scaleSample(data[offset + col] & 0xff), this.headerInfo.getFlags() & 0xff);
            }

            // Flushing after each row makes every packed row start on a byte boundary.
            flushBits();
        }

        return bitWriter.toArray();
    }
}
