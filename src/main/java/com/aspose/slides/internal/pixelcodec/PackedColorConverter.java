/*
 * Encodes each ARGB pixel as blue, green and red samples of two bytes each, taken from encodeByte,
 * followed by two alpha bytes, eight bytes in all.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;

public class PackedColorConverter extends LookupPixelEncoder {

    public PackedColorConverter(Bitmap image, PixelLayout destination) {
        super(image, destination);
    }

    @Override
    protected void writePixel(int argb, PackedBuffer buffer) {
        byte alpha = (byte) ((argb >> 24) & 0xFF);
        byte red = (byte) ((argb >> 16) & 0xFF);
        byte green = (byte) ((argb >> 8) & 0xFF);
        byte blue = (byte) (argb & 0xFF);

        writeByte(buffer, blue);
        writeByte(buffer, green);
        writeByte(buffer, red);

        // alpha is scaled up and written as two bytes
        int rawAlpha = (alpha & 0xFF) << 5;
        // alpha << 5 is split into a remainder and a quotient by 255. Alpha 255 gives 8160,
        // written as 0 then 32, and alpha 128 gives 4096, written as 16 then 16.
        byte multiplier = (byte) (rawAlpha % 255);
        byte divider = (byte) ((rawAlpha / 255) & 0xFF);

        buffer.writeByte(multiplier);
        buffer.writeByte(divider);
    }

    /**
     * Writes both bytes from encodeByte in order, low byte first.
     */
    private void writeByte(PackedBuffer buffer, byte source) {
        byte[] bytes = encodeByte(source);

        for (byte value : bytes) {
            buffer.writeByte(value);
        }
    }
}
