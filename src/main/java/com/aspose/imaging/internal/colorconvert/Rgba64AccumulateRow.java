/*
 * Rebuilds 16-bit-per-channel RGBA pixels from per-pixel differences, keeping four running sums
 * that wrap at 65536, and unpremultiplies the rebuilt colors by the rebuilt alpha while staying at
 * 16 bits. Each pixel is packed into a long with alpha, red, green and blue in 16-bit fields from
 * high to low. convertPixels writes output while skipPixels only advances the sums, so both share
 * channel0Sum through channel3Sum across calls, and startRow resets them to zero for each row.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * 16-bit RGBA row converter that accumulates pixel deltas along the row.
 */
public class Rgba64AccumulateRow extends PixelRowConverter {
    /**
     * Byte step between pixels, bitsPerPixel / 8; each pixel read touches eight bytes at off
     * through off+7, so 64 bits per pixel gives a stride matching the reads.
     */
    private final int pixelStride3;
    private final boolean littleEndian;
    /**
     * Running red, green, blue and alpha sums, in that order, kept within 0..65535 by masking
     * after each addition.
     */
    private int channel0Sum;
    private int channel1Sum;
    private int channel2Sum;
    private int channel3Sum;

    public Rgba64AccumulateRow(
            int bitsPerPixel,
            int totalWidth,
            int totalHeight,
            Rectangle croppedRect,
            int byteOrder) {
        super(bitsPerPixel, totalWidth, totalHeight, croppedRect.Clone());
        this.pixelStride3 = bitsPerPixel / 8;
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
        long[] pixels = ValueConverter.checkedCast(colorBuffer, long[].class);
        int off = sourceOffset;
        int ch0Sum = this.channel0Sum;
        int ch1Sum = this.channel1Sum;
        int ch2Sum = this.channel2Sum;
        int ch3Sum = this.channel3Sum;
        boolean little = this.littleEndian;
        for (int i = 0; i < pixelCount; ++i) {
            int r;
            int g;
            int b;
            int a;
            // Little-endian puts the low byte first, so bytes 0x34, 0x12 give 0x1234; any
            // byteOrder other than the marker value reads the high byte first.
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
            // Masking with 0xFFFF wraps the sum modulo 65536: 65000 + 1000 gives 464.
            int accR = (ch0Sum + r) & 0xFFFF;
            ch0Sum = accR;
            int accG = (ch1Sum + g) & 0xFFFF;
            ch1Sum = accG;
            int accB = (ch2Sum + b) & 0xFFFF;
            ch2Sum = accB;
            int accA = (ch3Sum + a) & 0xFFFF;
            ch3Sum = accA;
            // A zero alpha leaves the raw color sums in place instead of dividing by zero.
            // Example: accA 32768 and accR 16384 give a factor of 65535/32768, so 16384 × factor +
            // 0.5 = 32768.0.
            if (accA != 0) {
                float factor = 65535f / (float) accA;
                double rf = (float) accR * factor + 0.5;
                int outR = ValueConverter.toInt(rf);
                // Colors greater than alpha scale past 16 bits, so the result is capped at 65535
                // to keep it inside its field.
                if (outR > 65535) {
                    outR = 65535;
                }
                double gf = (float) accG * factor + 0.5;
                int outG = ValueConverter.toInt(gf);
                if (outG > 65535) {
                    outG = 65535;
                }
                double bf = (float) accB * factor + 0.5;
                int outB = ValueConverter.toInt(bf);
                if (outB > 65535) {
                    outB = 65535;
                }
                // Only the output copies change here; ch0Sum through ch2Sum keep the premultiplied
                // sums that the next pixel's deltas build on.
                accR = outR;
                accG = outG;
                accB = outB;
            }
            // Alpha is stored as the unscaled sum; every value fits in 16 bits, so the shifted
            // fields never overlap.
            pixels[writePosition[0]++] = (long) accA << 48 | (long) accR << 32 | (long) accG << 16 | (long) accB;
            off += this.pixelStride3;
        }
        // Writing the locals back lets the next convertPixels or skipPixels call on this row
        // continue from these sums.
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
            short r;
            short g;
            short b;
            short a;
            if (little) {
                // The short cast sign-extends values above 0x7FFF, but the 0xFFFF mask below makes
                // the wrapped sum equal to what the unsigned reads in convertPixels produce.
                r = (short) (((sourceBuffer.get(off + 1) & 0xFF) << 8) | (sourceBuffer.get(off) & 0xFF));
                g = (short) (((sourceBuffer.get(off + 3) & 0xFF) << 8) | (sourceBuffer.get(off + 2) & 0xFF));
                b = (short) (((sourceBuffer.get(off + 5) & 0xFF) << 8) | (sourceBuffer.get(off + 4) & 0xFF));
                a = (short) (((sourceBuffer.get(off + 7) & 0xFF) << 8) | (sourceBuffer.get(off + 6) & 0xFF));
            } else {
                r = (short) (((sourceBuffer.get(off) & 0xFF) << 8) | (sourceBuffer.get(off + 1) & 0xFF));
                g = (short) (((sourceBuffer.get(off + 2) & 0xFF) << 8) | (sourceBuffer.get(off + 3) & 0xFF));
                b = (short) (((sourceBuffer.get(off + 4) & 0xFF) << 8) | (sourceBuffer.get(off + 5) & 0xFF));
                a = (short) (((sourceBuffer.get(off + 6) & 0xFF) << 8) | (sourceBuffer.get(off + 7) & 0xFF));
            }
            ch0Sum = (ch0Sum + r) & 0xFFFF;
            ch1Sum = (ch1Sum + g) & 0xFFFF;
            ch2Sum = (ch2Sum + b) & 0xFFFF;
            ch3Sum = (ch3Sum + a) & 0xFFFF;
            off += this.pixelStride3;
        }
        this.channel0Sum = ch0Sum;
        this.channel1Sum = ch1Sum;
        this.channel2Sum = ch2Sum;
        this.channel3Sum = ch3Sum;
    }

    @Override
    protected void startRow() {
        // Zeroing all four sums makes the first pixel of a row its own stored value.
        this.channel3Sum = 0;
        this.channel0Sum = 0;
        this.channel1Sum = 0;
        this.channel2Sum = 0;
    }
}
