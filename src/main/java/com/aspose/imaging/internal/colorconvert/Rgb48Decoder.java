/*
 * Converts pixels with three 16-bit channels into opaque 32-bit colors by scaling each sample to 8
 * bits. Each pixel is decoded on its own with no carried state, and this class overrides neither
 * startRow nor skipPixels.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Rgb48Decoder extends PixelRowConverter {
    private final int bytesPerPixel;
    private final boolean bigEndian;

    public Rgb48Decoder(int bitsPerPixel, int width, int height, Rectangle rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // True when byteOrder is 18761; then each sample is read with the first byte as the low
        // byte.
        this.bigEndian = byteOrder == 18761;
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        boolean bigEndian = this.bigEndian;
        // 255 / 65535: scales 16-bit samples down to 8 bits
        float scale = 0.0038910506f;
        for (int i = 0; i < count; i++) {
            // Samples sit at byte pairs 0-1, 2-3 and 4-5, so bitsPerPixel must be at least 48;
            // trailing bytes of wider pixels are stepped over.
            int red = bigEndian ? ((input.get_Item(offset + 1) & 0xff) << 8) | (input.get_Item(offset + 0) & 0xff) : ((input.get_Item(offset + 0) & 0xff) << 8) | (input.get_Item(offset + 1) & 0xff);
            int green = bigEndian ? ((input.get_Item(offset + 3) & 0xff) << 8) | (input.get_Item(offset + 2) & 0xff) : ((input.get_Item(offset + 2) & 0xff) << 8) | (input.get_Item(offset + 3) & 0xff);
            int blue = bigEndian ? ((input.get_Item(offset + 5) & 0xff) << 8) | (input.get_Item(offset + 4) & 0xff) : ((input.get_Item(offset + 4) & 0xff) << 8) | (input.get_Item(offset + 5) & 0xff);
            // Adds 0.5 so the scaled value rounds rather than dropping its fraction: 32768 scales
            // to about 127.5 and becomes about 128.0 before conversion. The checks below cap each
            // channel at 255.
            int r = ValueConverter.toInt(((red * scale) + 0.5f));
            int g = ValueConverter.toInt(((green * scale) + 0.5f));
            int b = ValueConverter.toInt(((blue * scale) + 0.5f));
            if (r > 255) {
                r = 255;
            }
            if (g > 255) {
                g = 255;
            }
            if (b > 255) {
                b = 255;
            }
            int index = destinationIndex[0];
            destinationIndex[0] = index + 1;
            // Alpha is fixed at 255, with red, green and blue in bits 16-23, 8-15 and 0-7.
            check[index] = (255 << 24) | (r << 16) | (g << 8) | b;
            offset += this.bytesPerPixel;
        }
    }
}
