/*
 * Converts rows of 16-bit-per-channel RGBA samples into packed 8-bit ARGB ints by scaling every
 * channel, alpha included, by 255/65535 with rounding, with no unpremultiplying and no state
 * carried between pixels or calls.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Row converter for 16-bit-per-channel RGBA input to 8-bit ARGB output.
 */
public class Rgba64ToArgbRow extends PixelRowConverter {
    /**
     * Bytes per pixel from bitsPerPixel / 8; each pixel read covers eight bytes at off through
     * off+7.
     */
    private final int pixelStride5;
    private final boolean littleEndian;

    public Rgba64ToArgbRow(
            int bitsPerPixel,
            int totalWidth,
            int totalHeight,
            Rectangle croppedRect,
            int byteOrder) {
        super(bitsPerPixel, totalWidth, totalHeight, croppedRect.Clone());
        // "II" marks little-endian byte order
        this.littleEndian = (byteOrder == 0x4949);
        this.pixelStride5 = bitsPerPixel / 8;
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
        float invMax = 0.0038910506F;
        for (int i = 0; i < pixelCount; ++i) {
            int r;
            int g;
            int b;
            int a;
            // Little-endian takes the low byte first, so bytes 0x34, 0x12 give 0x1234; any
            // byteOrder other than the marker reads the high byte first.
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
            // Each 16-bit value is multiplied by 255/65535 and 0.5 is added before conversion:
            // 32768 gives about 128.0, and 65535 about 255.5.
            float rf = (float) r * invMax + 0.5f;
            r = ValueConverter.toInt(rf);
            float gf = (float) g * invMax + 0.5f;
            g = ValueConverter.toInt(gf);
            float bf = (float) b * invMax + 0.5f;
            b = ValueConverter.toInt(bf);
            float af = (float) a * invMax + 0.5f;
            a = ValueConverter.toInt(af);
            // The caps keep each channel inside its 8-bit field in case converting a value near
            // 255.5 yields 256.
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
            // writePosition is a one-element array, so the caller sees how many output slots were
            // filled.
            pixels[writePosition[0]++] = a << 24 | r << 16 | g << 8 | b;
            off += this.pixelStride5;
        }
    }
}
