/*
 * Converts rows of 16-bit-per-channel RGBA samples to packed 8-bit ARGB ints. Each color is first
 * unpremultiplied by its own pixel's alpha at 16-bit precision, then all four channels are scaled
 * by 255/65535 with rounding. Pixels are handled independently, with no state between calls.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Row converter for 16-bit-per-channel RGBA input with unpremultiplication to 8-bit ARGB output.
 */
public class Rgba64UnpremulRow extends PixelRowConverter {
    /**
     * Bytes per pixel from bitsPerPixel / 8; each pixel read covers eight bytes at off through
     * off+7.
     */
    private final int pixelStride2;
    private final boolean littleEndian;

    public Rgba64UnpremulRow(
            int bitsPerPixel,
            int totalWidth,
            int totalHeight,
            Rectangle croppedRect,
            int byteOrder) {
        super(bitsPerPixel, totalWidth, totalHeight, croppedRect.Clone());
        // "II" marks little-endian byte order
        this.littleEndian = (byteOrder == 0x4949);
        this.pixelStride2 = bitsPerPixel / 8;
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
            // A zero alpha skips unpremultiplying and narrows the raw colors instead of dividing
            // by zero. Example: a = 16384 and r = 8192 give 8192 × 65535/16384 + 0.5 = 32768.25
            // before conversion. Results are not capped here, so colors above alpha can pass
            // 65535.
            if (a != 0) {
                float factor = 65535f / (float) a;
                double rf = (float) r * factor + 0.5;
                r = ValueConverter.toInt(rf);
                double gf = (float) g * factor + 0.5;
                g = ValueConverter.toInt(gf);
                double bf = (float) b * factor + 0.5;
                b = ValueConverter.toInt(bf);
            }
            // Narrowing multiplies by 255/65535 and adds 0.5: an unpremultiplied 32768 gives about
            // 128.0.
            float r255 = (float) r * unpremulFactor + 0.5f;
            r = ValueConverter.toInt(r255);
            float g255 = (float) g * unpremulFactor + 0.5f;
            g = ValueConverter.toInt(g255);
            float b255 = (float) b * unpremulFactor + 0.5f;
            b = ValueConverter.toInt(b255);
            float a255 = (float) a * unpremulFactor + 0.5f;
            a = ValueConverter.toInt(a255);
            // Caps catch oversized results, e.g. r = 40000 with a = 20000 unpremultiplies to about
            // 131070 and narrows to about 510, which becomes 255.
            if (a > 255) {
                a = 255;
            }
            if (r > 255) {
                r = 255;
            }
            if (g > 255) {
                g = 255;
            }
            if (b > 255) {
                b = 255;
            }
            // writePosition is a one-element array so the caller sees the advanced output index.
            pixels[writePosition[0]++] = a << 24 | r << 16 | g << 8 | b;
            off += this.pixelStride2;
        }
    }
}
