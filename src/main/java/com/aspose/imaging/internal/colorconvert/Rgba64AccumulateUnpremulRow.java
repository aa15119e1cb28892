/*
 * Rebuilds 16-bit RGBA pixels from per-pixel differences, unpremultiplies the rebuilt colors by
 * the rebuilt alpha at 16-bit precision, then narrows all four channels to 8 bits and packs them
 * as ARGB ints. Four running sums (red, green, blue, alpha) wrap at 65536 and persist across
 * convertPixels and skipPixels calls within a row. skipPixels advances them without producing
 * output, and startRow zeroes them. Unpremultiplied colors are not capped at 16 bits; capping
 * happens only on the 8-bit results.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * 16-bit RGBA row converter that accumulates pixel deltas along the row, unpremultiplies
 * and produces 8-bit ARGB output.
 */
public class Rgba64AccumulateUnpremulRow extends PixelRowConverter {
    /**
     * Bytes per pixel from bitsPerPixel / 8; each pixel read covers eight bytes at off through
     * off+7.
     */
    private final int pixelStride4;
    private final boolean littleEndian;

    /**
     * Running red, green, blue and alpha sums kept within 0..65535 by masking; they hold
     * premultiplied values, since unpremultiplying works on copies.
     */
    private int channel0Sum;
    private int channel1Sum;
    private int channel2Sum;
    private int channel3Sum;

    public Rgba64AccumulateUnpremulRow(
            int bitsPerPixel,
            int totalWidth,
            int totalHeight,
            Rectangle croppedRect,
            int byteOrder) {
        super(bitsPerPixel, totalWidth, totalHeight, croppedRect.Clone());
        this.pixelStride4 = bitsPerPixel / 8;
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
        float unpremulFactor = 0.0038910506F;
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
            // The 0xFFFF mask wraps each sum modulo 65536, e.g. 65000 + 1000 gives 464.
            int accR = (ch0Sum + r) & 0xFFFF;
            ch0Sum = accR;
            int accG = (ch1Sum + g) & 0xFFFF;
            ch1Sum = accG;
            int accB = (ch2Sum + b) & 0xFFFF;
            ch2Sum = accB;
            int accA = (ch3Sum + a) & 0xFFFF;
            ch3Sum = accA;
            int unpremulR;
            int unpremulG;
            int unpremulB;
            // Example: accA 32768 and accR 16384 give a factor of 65535/32768, so the red input is
            // 32768.0 before conversion. A color sum larger than alpha can exceed 65535 here; the
            // cap after narrowing handles that.
            if (accA != 0) {
                float factor = 65535f / (float) accA;
                double rf = (float) accR * factor + 0.5;
                int outR = ValueConverter.toInt(rf);
                double gf = (float) accG * factor + 0.5;
                int outG = ValueConverter.toInt(gf);
                double bf = (float) accB * factor + 0.5;
                int outB = ValueConverter.toInt(bf);
                unpremulR = outR;
                unpremulG = outG;
                unpremulB = outB;
            } else {
                // With zero alpha there is nothing to divide by, so the premultiplied sums are
                // narrowed as they are.
                unpremulR = accR;
                unpremulG = accG;
                unpremulB = accB;
            }
            // Narrowing multiplies by 255/65535 and adds 0.5: an unpremultiplied 32768 gives about
            // 128.0.
            float r255 = (float) unpremulR * unpremulFactor + 0.5f;
            unpremulR = ValueConverter.toInt(r255);
            float g255 = (float) unpremulG * unpremulFactor + 0.5f;
            unpremulG = ValueConverter.toInt(g255);
            float b255 = (float) unpremulB * unpremulFactor + 0.5f;
            unpremulB = ValueConverter.toInt(b255);
            float a255 = (float) accA * unpremulFactor + 0.5f;
            int unpremulA = ValueConverter.toInt(a255);
            // Caps catch oversized colors, e.g. accR 40000 with accA 20000 unpremultiplies to
            // about 131070 and narrows to about 510, which becomes 255.
            if (unpremulR > 255) {
                unpremulR = 255;
            }
            if (unpremulG > 255) {
                unpremulG = 255;
            }
            if (unpremulB > 255) {
                unpremulB = 255;
            }
            if (unpremulA > 255) {
                unpremulA = 255;
            }
            // writePosition is a one-element array so the caller sees the advanced output index.
            pixels[writePosition[0]++] = unpremulA << 24 | unpremulR << 16 | unpremulG << 8 | unpremulB;
            off += this.pixelStride4;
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
            // Skipped pixels still add their deltas so later output pixels start from the right
            // sums.
            ch0Sum = (ch0Sum + r) & 0xFFFF;
            ch1Sum = (ch1Sum + g) & 0xFFFF;
            ch2Sum = (ch2Sum + b) & 0xFFFF;
            ch3Sum = (ch3Sum + a) & 0xFFFF;
            off += this.pixelStride4;
        }
        this.channel0Sum = ch0Sum;
        this.channel1Sum = ch1Sum;
        this.channel2Sum = ch2Sum;
        this.channel3Sum = ch3Sum;
    }

    @Override
    protected void startRow() {
        // Zeroing the sums makes a row's first pixel equal to its stored value.
        this.channel3Sum = 0;
        this.channel0Sum = 0;
        this.channel1Sum = 0;
        this.channel2Sum = 0;
    }
}
