/*
 * Decodes rows of four-byte RGBA samples in which each channel stores a difference from the
 * previous pixel. It rebuilds running per-channel sums that wrap at 256, unpremultiplies the
 * colors by the rebuilt alpha, and writes packed ARGB ints. convertPixels and skipPixels advance
 * the same four byte-sized accumulators, so pixels outside the cropped area still move the sums
 * forward, and startRow zeroes them at the start of a row.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Byte-oriented row converter for 8-bit-per-channel RGBA input that accumulates pixel deltas
 * along the row and unpremultiplies the color channels.
 */
public class Rgba32AccumulateRow extends UnpremultiplyBytes {
    /**
     * Running sums carried between convertPixels and skipPixels calls within one row; stored as
     * bytes, so they are read back through & 0xFF to get 0..255.
     */
    private byte accumA;
    private byte accumB;
    private byte accumG;
    private byte accumR;

    public Rgba32AccumulateRow(int bitsPerPixel, int totalWidth, int totalHeight, Rectangle croppedRect) {
        super(bitsPerPixel, totalWidth, totalHeight, croppedRect.Clone());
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
        int aSum = this.accumA & 0xFF;
        int bSum = this.accumB & 0xFF;
        int gSum = this.accumG & 0xFF;
        int rSum = this.accumR & 0xFF;
        for (int i = 0; i < pixelCount; ++i) {
            // The source holds channels in R, G, B, A order at off through off+3.
            aSum += sourceBuffer.get(off + 3) & 0xFF;
            rSum += sourceBuffer.get(off) & 0xFF;
            gSum += sourceBuffer.get(off + 1) & 0xFF;
            bSum += sourceBuffer.get(off + 2) & 0xFF;
            // The byte cast binds before & 0xFF, so each sum wraps modulo 256: 200 + 100 = 300
            // becomes 44.
            aSum = (byte) aSum & 0xFF;
            rSum = (byte) rSum & 0xFF;
            gSum = (byte) gSum & 0xFF;
            bSum = (byte) bSum & 0xFF;
            double unpremulAlpha = 0.0;
            // A zero alpha leaves the factor at 0, so every color input becomes 0.5 before
            // conversion instead of dividing by zero.
            if (aSum != 0) {
                unpremulAlpha = 255.0 / (double) aSum;
            }
            // Example: aSum 128 and bSum 64 give 64 × 255/128 + 0.5 = 128.0 before
            // ValueConverter.toInt.
            double bf = (double) bSum * unpremulAlpha + 0.5;
            int b = ValueConverter.toInt(bf);
            double gf = (double) gSum * unpremulAlpha + 0.5;
            int g = ValueConverter.toInt(gf);
            double rf = (double) rSum * unpremulAlpha + 0.5;
            int r = ValueConverter.toInt(rf);
            // Colors larger than alpha overflow after unpremultiplying (rSum 200 with aSum 100
            // gives 510.5), so each channel is capped at 255 to stay inside its 8-bit field.
            if (r > 255) {
                r = 255;
            }
            if (g > 255) {
                g = 255;
            }
            if (b > 255) {
                b = 255;
            }
            // Alpha is written as the rebuilt sum itself; writePosition is a one-element array so
            // the caller sees how far the output index advanced.
            pixels[writePosition[0]++] = aSum << 24 | r << 16 | g << 8 | b;
            off += this.bytesPerPixel;
        }
        // Saving the wrapped sums lets the next call on the same row continue the deltas from
        // here.
        this.accumA = (byte) aSum;
        this.accumB = (byte) bSum;
        this.accumG = (byte) gSum;
        this.accumR = (byte) rSum;
    }

    @Override
    protected void skipPixels(ByteStore sourceBuffer, int sourceOffset, int ignoredX, int pixelCount) {
        int off = sourceOffset;
        int aSum = this.accumA & 0xFF;
        int bSum = this.accumB & 0xFF;
        int gSum = this.accumG & 0xFF;
        int rSum = this.accumR & 0xFF;
        for (int i = 0; i < pixelCount; ++i) {
            aSum += sourceBuffer.get(off + 3) & 0xFF;
            rSum += sourceBuffer.get(off) & 0xFF;
            gSum += sourceBuffer.get(off + 1) & 0xFF;
            bSum += sourceBuffer.get(off + 2) & 0xFF;
            aSum = (byte) aSum & 0xFF;
            rSum = (byte) rSum & 0xFF;
            gSum = (byte) gSum & 0xFF;
            bSum = (byte) bSum & 0xFF;
            off += this.bytesPerPixel;
        }
        this.accumA = (byte) aSum;
        this.accumB = (byte) bSum;
        this.accumG = (byte) gSum;
        this.accumR = (byte) rSum;
    }

    @Override
    protected void startRow() {
        this.accumA = 0;
        this.accumR = 0;
        this.accumG = 0;
        this.accumB = 0;
    }
}
