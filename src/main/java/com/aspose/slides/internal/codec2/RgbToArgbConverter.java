/*
 * Packs three-byte pixels into opaque 32-bit colours and passes them, with copies of the area,
 * offset and stride, to a pixel sink.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;

class RgbToArgbConverter implements BlockProcessor {

    private final PixelSink sink;

    public RgbToArgbConverter(PixelSink sink) {
        this.sink = sink;
    }

    @Override
    public final void processBlock(IntRectangle area, byte[] data, IntPoint2 offset, IntPoint2 stride) {
        if (data.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        int[] pixels = new int[data.length / 3];
        int pixelIx = 0;
        // The first byte becomes the lowest eight bits and the third byte bits 16 to 23, so bytes
        // 0x10, 0x20, 0x30 give 0xFF302010.
        for (int i = 0; i < data.length; i += 3) {
            pixels[pixelIx++] = (0xff000000 | (((int) data[i + 2]) & 0xff) << 16 | (((int) data[i + 1]) & 0xff) << 8 | (((int) data[i]) & 0xff));
        }

        this.sink.writePixels(area.copy(), pixels, offset.copy(), stride.copy());
    }
}
