/*
 * Rebuilds 16-bit-per-channel RGBA pixels from per-pixel differences and narrows each rebuilt
 * channel, alpha included, to 8 bits for packed ARGB int output, without unpremultiplying. The
 * running sums in channel0Sum through channel3Sum (red, green, blue, alpha) stay at full 16-bit
 * precision and wrap at 65536. convertPixels and skipPixels both advance them so pixels after a
 * skipped span still decode correctly, and startRow clears them when a row begins.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * 16-bit RGBA row converter to 8-bit ARGB output that accumulates pixel deltas along the row.
 */
public class Rgba64AccumulateToArgbRow extends PixelRowConverter {
    /**
     * Bytes per pixel from bitsPerPixel / 8; each pixel read covers eight bytes at off through
     * off+7.
     */
    private final int pixelStride6;
    private final boolean littleEndian;
    /**
     * Sums are kept unscaled, so narrowing to 8 bits works on copies and never feeds rounding
     * error into later pixels.
     */
    private int channel0Sum;
    private int channel1Sum;
    private int channel2Sum;
    private int channel3Sum;

    public Rgba64AccumulateToArgbRow(
            int bitsPerPixel,
            int totalWidth,
            int totalHeight,
            Rectangle croppedRect,
            int byteOrder) {
        super(bitsPerPixel, totalWidth, totalHeight, croppedRect.Clone());
        this.pixelStride6 = bitsPerPixel / 8;
        // "II" marks little-endian byte order
        this.littleEndian = (byteOrder == 0x4949);
    }

    @Override
    protected void convertPixels(
            Object colorBuffer,
            int[] writePosition,
            ByteStore sourceBuffer,
            int sourceOffset,
            int ignoredX,
            int pixelCount) {
        int[] pixels = ValueConverter.checkedCast(colorBuffer, int[].class);
        int off = sourceOffset;
        int ch0Sum = this.channel0Sum;
        int ch1Sum = this.channel1Sum;
        int ch2Sum = this.channel2Sum;
        int ch3Sum = this.channel3Sum;
        boolean little = this.littleEndian;
        // 255 / 65535
        float invMax = 0.0038910506F;
        for (int i = 0; i < pixelCount; ++i) {
            int r;
            int g;
            int b;
            int a;
            // Little-endian takes the low byte first (0x34, 0x12 gives 0x1234); any other
            // byteOrder reads the high byte first.
            if (little) {
                r = ((sourceBuffer.get(off + 1) & 0xFF) << 8) | (sourceBuffer.get(off) & 0xFF);
                g = ((sourceBuffer.get(off + 3) & 0xFF) << 8) | (sourceBuffer.get(off + 2) & 0xFF);
                b = ((sourceBuffer.get(off + 5) & 0xFF) << 8) | (sourceBuffer.get(off + 4) & 0xFF);
                a = ((sourceBuffer.get(off + 7) & 0xFF) << 8) | (sourceBuffer.get(off + 6) & 0xFF);
            } else {
                r = ((sourceBuffer.get(off) & 0xFF) << 8) | (sourceBuffer.get(off + 1) & 0xFF);
                g = ((sourceBuffer.get(off + 2) & 0xFF) << 8) | (sourceBuffer.get(off + 3) & 0xFF);
                b = ((sourceBuffer.get(off + 4) & 0xFF) << 8) | (sourceBuffer.get(off + 5) & 0xFF);
                a = ((sourceBuffer.get(off + 6) & 0xFF) << 8) | (sourceBuffer.get(off + 7) & 0xFF);
            }
            // Each addition wraps modulo 65536 through the 0xFFFF mask, e.g. 65000 + 1000 gives
            // 464.
            int accR = (ch0Sum + r) & 0xFFFF;
            ch0Sum = accR;
            int accG = (ch1Sum + g) & 0xFFFF;
            ch1Sum = accG;
            int accB = (ch2Sum + b) & 0xFFFF;
            ch2Sum = accB;
            int accA = (ch3Sum + a) & 0xFFFF;
            ch3Sum = accA;
            // Scaling by 255/65535 and adding 0.5 before conversion: a sum of 32768 gives about
            // 128.0, and 65535 gives about 255.5.
            float rf = (float) accR * invMax + 0.5f;
            int outR = ValueConverter.toInt(rf);
            float gf = (float) accG * invMax + 0.5f;
            int outG = ValueConverter.toInt(gf);
            float bf = (float) accB * invMax + 0.5f;
            int outB = ValueConverter.toInt(bf);
            float af = (float) accA * invMax + 0.5f;
            int outA = ValueConverter.toInt(af);
            // The caps keep each channel inside its 8-bit field in case converting a value near
            // 255.5 yields 256.
            if (outR > 255) {
                outR = 255;
            }
            if (outG > 255) {
                outG = 255;
            }
            if (outB > 255) {
                outB = 255;
            }
            if (outA > 255) {
                outA = 255;
            }
            // writePosition is a one-element array, so the caller sees how many output slots were
            // filled.
            pixels[writePosition[0]++] = outA << 24 | outR << 16 | outG << 8 | outB;
            off += this.pixelStride6;
        }
        // Storing the sums back lets the next call on the same row continue the deltas.
        this.channel0Sum = ch0Sum;
        this.channel1Sum = ch1Sum;
        this.channel2Sum = ch2Sum;
        this.channel3Sum = ch3Sum;
    }

    @Override
    protected void skipPixels(ByteStore sourceBuffer, int sourceOffset, int ignoredX, int pixelCount) {
        boolean little = this.littleEndian;
        int off = sourceOffset;
        int ch0Sum = this.channel0Sum;
        int ch1Sum = this.channel1Sum;
        int ch2Sum = this.channel2Sum;
        int ch3Sum = this.channel3Sum;
        for (int i = 0; i < pixelCount; ++i) {
            int r;
            int g;
            int b;
            int a;
            if (little) {
                r = ((sourceBuffer.get(off + 1) & 0xFF) << 8) | (sourceBuffer.get(off) & 0xFF);
                g = ((sourceBuffer.get(off + 3) & 0xFF) << 8) | (sourceBuffer.get(off + 2) & 0xFF);
                b = ((sourceBuffer.get(off + 5) & 0xFF) << 8) | (sourceBuffer.get(off + 4) & 0xFF);
                a = ((sourceBuffer.get(off + 7) & 0xFF) << 8) | (sourceBuffer.get(off + 6) & 0xFF);
            } else {
                r = ((sourceBuffer.get(off) & 0xFF) << 8) | (sourceBuffer.get(off + 1) & 0xFF);
                g = ((sourceBuffer.get(off + 2) & 0xFF) << 8) | (sourceBuffer.get(off + 3) & 0xFF);
                b = ((sourceBuffer.get(off + 4) & 0xFF) << 8) | (sourceBuffer.get(off + 5) & 0xFF);
                a = ((sourceBuffer.get(off + 6) & 0xFF) << 8) | (sourceBuffer.get(off + 7) & 0xFF);
            }
            // Skipped pixels go through the same wrapping additions so later output pixels start
            // from the right sums.
            ch0Sum = (ch0Sum + r) & 0xFFFF;
            ch1Sum = (ch1Sum + g) & 0xFFFF;
            ch2Sum = (ch2Sum + b) & 0xFFFF;
            ch3Sum = (ch3Sum + a) & 0xFFFF;
            off += this.pixelStride6;
        }
        this.channel0Sum = ch0Sum;
        this.channel1Sum = ch1Sum;
        this.channel2Sum = ch2Sum;
        this.channel3Sum = ch3Sum;
    }

    @Override
    protected void startRow() {
        // Clearing the sums makes a row's first pixel equal to its stored value.
        this.channel3Sum = 0;
        this.channel0Sum = 0;
        this.channel1Sum = 0;
        this.channel2Sum = 0;
    }
}
