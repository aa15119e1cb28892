/*
 * Decodes packed sub-byte palette indices stored as differences. Each pixel's bits are added to a
 * running index modulo 2^bitsPerPixel, and the sum picks a palette color. The running index is a
 * field reset by startRow. skipPixels moves it forward with the same arithmetic, so conversion can
 * resume mid-row with the correct index.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CumulativeBitPaletteDecoder extends PixelRowConverter {
    private byte accumulator;
    private final byte mask;
    private final int[] palette;

    public CumulativeBitPaletteDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // Low bitsPerPixel bits set, for example 3 for 2-bit pixels; used both to extract a pixel
        // and to wrap the running sum.
        this.mask = (byte) ((1 << bitsPerPixel) - 1);
        this.palette = palette;
    }

    @Override
    protected void convertPixels(Object chunk, int[] clipped, ByteStore input, int glitchOffset, int offsetBits, int valuesToGo) {
        int[] check = ValueConverter.checkedCast(chunk, int[].class);
        int bitsPerPixel = this.getBitsPerPixel();
        byte mask = this.mask;
        int[] palette = this.palette;
        byte accumulated = this.accumulator;
        while (valuesToGo > 0) {
            // Takes as many pixels as remain in the current byte from offsetBits. This assumes
            // pixels fill each byte exactly, since the byte moves on only when the bit offset
            // reaches 8.
            int pixelCount = MathUtils.min(valuesToGo, (8 - offsetBits) / bitsPerPixel);
            byte current = input.get_Item(glitchOffset);
            for (int i = 1; i <= pixelCount; i++) {
                // Pixels are read from the most significant bits down. Example with 2-bit pixels,
                // byte 0b10011100, offset 0 and a zero sum: deltas 2, 1, 3, 0 give indices 2, 3,
                // 2, 2.
                accumulated = (byte) ((byte) ((accumulated & 0xff) + ((byte) (((current & 0xff) >> (8 - offsetBits - i * bitsPerPixel)) & (mask & 0xff)) & 0xff)) & 0xff & (mask & 0xff));
                check[clipped[0]] = palette[accumulated & 255];
                clipped[0] = clipped[0] + 1;
            }
            int nextBitOffset = offsetBits + (pixelCount * bitsPerPixel);
            // Only at a byte boundary does the input index move on; otherwise the next pass
            // resumes inside the same byte.
            if (nextBitOffset == 8) {
                nextBitOffset = 0;
                glitchOffset++;
            }
            valuesToGo -= pixelCount;
            offsetBits = nextBitOffset;
        }
        this.accumulator = accumulated;
    }

    @Override
    protected void startRow() {
        this.accumulator = (byte) 0;
    }

    @Override
    protected void skipPixels(ByteStore input, int offset, int bitOffset, int count) {
        int bitsPerPixel = getBitsPerPixel();
        byte mask = this.mask;
        byte accumulated = this.accumulator;
        // Same walk as convertPixels without writes, keeping the running index correct for the
        // pixels after the skipped span.
        while (count > 0) {
            int pixelCount = MathUtils.min(count, (8 - bitOffset) / bitsPerPixel);
            byte current = input.get_Item(offset);
            for (int i = 1; i <= pixelCount; i++) {
                accumulated = (byte) ((byte) ((accumulated & 0xff) + ((byte) (((current & 0xff) >> (8 - bitOffset - i * bitsPerPixel)) & (mask & 0xff)) & 0xff)) & 0xff & (mask & 0xff));
            }
            int nextBitOffset = bitOffset + (pixelCount * bitsPerPixel);
            if (nextBitOffset == 8) {
                nextBitOffset = 0;
                offset++;
            }
            count -= pixelCount;
            bitOffset = nextBitOffset;
        }
        this.accumulator = accumulated;
    }
}
