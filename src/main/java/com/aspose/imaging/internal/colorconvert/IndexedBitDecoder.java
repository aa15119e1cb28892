/*
 * Expands packed sub-byte indices into colors through a table keyed by whole input bytes. The byte
 * value selects an array holding the color of every pixel in that byte, and the bit offset selects
 * which of those to start from. No state is kept between calls.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class IndexedBitDecoder extends PixelRowConverter {
    private final int[][] palette;

    public IndexedBitDecoder(int bitsPerPixel, int width, int height, int[][] palette, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.palette = palette;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        int done = 0;
        while (done < count) {
            // Position of the first pixel within the byte. For example, 4-bit pixels at bitOffset
            // 4 start at entry 1, and only one pixel remains in that byte.
            int entry = bitOffset / getBitsPerPixel();
            int pixelCount = MathUtils.min(count - done, (8 - bitOffset) / getBitsPerPixel());
            // each byte value maps to the colors of all pixels packed in it
            int[] colors = this.palette[input.get_Item(offset) & 0xff];
            for (int i = 0; i < pixelCount; i++) {
                int index = destinationIndex[0];
                destinationIndex[0] = index + 1;
                check[index] = colors[entry++];
            }
            done += pixelCount;
            bitOffset += pixelCount * getBitsPerPixel();
            // The byte advances only when the bit offset lands exactly on 8, so bitsPerPixel is
            // expected to divide 8.
            if (bitOffset == 8) {
                bitOffset = 0;
                // Advances by one byte to the next packed input value.
                offset++;
            }
        }
    }
}
