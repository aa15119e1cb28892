/*
 * Widens each pixel to a 64-bit color with 16 bits per channel. Three 16-bit samples from the
 * first six bytes of the pixel become red, green and blue, and alpha is set to 0xFFFF. No state is
 * kept between pixels or calls, and the destination must be a long array.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Argb64Decoder extends PixelRowConverter {
    private final boolean bigEndian;
    private final int bytesPerPixel;

    public Argb64Decoder(int bitsPerPixel, int width, int height, Rectangle rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
        // True when byteOrder is 18761; then each 16-bit sample is taken low byte first.
        this.bigEndian = byteOrder == 18761;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        long[] check = ValueConverter.checkedCast(destination, long[].class);
        boolean bigEndian = this.bigEndian;
        for (int i = 0; i < count; i++) {
            // Red fills bits 32-47, green 16-31 and blue 0-15. Blue stays an int but is at most
            // 65535, so widening it adds no sign bits. Example: bytes 0x12 0x34 with the flag
            // false give red 0x1234.
            long pixel = 0xffff000000000000L | ((long) (bigEndian ? ((input.get_Item(offset + 1) & 0xff) << 8) | (input.get_Item(offset + 0) & 0xff) : ((input.get_Item(offset + 0) & 0xff) << 8) | (input.get_Item(offset + 1) & 0xff)) << 32) | ((long) (bigEndian ? ((input.get_Item(offset + 3) & 0xff) << 8) | (input.get_Item(offset + 2) & 0xff) : ((input.get_Item(offset + 2) & 0xff) << 8) | (input.get_Item(offset + 3) & 0xff)) << 16) | (bigEndian ? ((input.get_Item(offset + 5) & 0xff) << 8) | (input.get_Item(offset + 4) & 0xff) : ((input.get_Item(offset + 4) & 0xff) << 8) | (input.get_Item(offset + 5) & 0xff));
            int index = destinationIndex[0];
            destinationIndex[0] = index + 1;
            check[index] = pixel;
            offset += this.bytesPerPixel;
        }
    }
}
