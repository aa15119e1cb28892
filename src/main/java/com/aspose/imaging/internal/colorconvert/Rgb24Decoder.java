/*
 * Packs the first three bytes of each pixel, as red, green and blue, into an opaque 32-bit color.
 * It steps by the full pixel size, so the extra bytes of wider pixels are skipped.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Rgb24Decoder extends PixelRowConverter {
    private final int bytesPerPixel;

    public Rgb24Decoder(int bitsPerPixel, int width, int height, Rectangle r) {
        super(bitsPerPixel, width, height, r.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(Object chunk, int[] clipped, ByteStore input, int glitchOffset, int offsetBits, int valuesToGo) {
        int[] check = ValueConverter.checkedCast(chunk, int[].class);
        for (int i = 0; i < valuesToGo; i++) {
            // -16777216 is 0xFF000000, a fully opaque alpha byte with the color bits clear.
            int pixel = (-16777216) | ((input.get_Item(glitchOffset + 0) & 0xff) << 16) | ((input.get_Item(glitchOffset + 1) & 0xff) << 8) | (input.get_Item(glitchOffset + 2) & 0xff);
            int index = clipped[0];
            clipped[0] = index + 1;
            check[index] = pixel;
            glitchOffset += this.bytesPerPixel;
        }
    }
}
