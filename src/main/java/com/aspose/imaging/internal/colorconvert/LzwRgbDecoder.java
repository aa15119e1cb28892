/*
 * Converts pixels to opaque 32-bit colors by pulling each pixel's bytes from an IRasterReader,
 * which owns the decoding state and advances the input offset itself. startRow resets the reader.
 * skipPixels passes the skipped span to decodeInto, so the reader stays positioned for later
 * pixels.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.fv.IRasterReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class LzwRgbDecoder extends PixelRowConverter {
    private final IRasterReader decoder;

    public LzwRgbDecoder(int bitsPerPixel, int width, int height, Rectangle rectangle, IRasterReader decoder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.decoder = decoder;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        for (int i = 0; i < count; i++) {
            // The offset goes in a one-element array so readRow can report how far it moved; the
            // loop carries the updated value into the next pixel.
            int[] offsetRef = {offset};
            byte[] readRow = this.decoder.readRow(input, offsetRef);
            offset = offsetRef[0];
            // Uses the first three returned bytes as red, green and blue, with alpha 255.
            int pixel = (255 << 24) | ((readRow[0] & 0xff) << 16) | ((readRow[1] & 0xff) << 8) | (readRow[2] & 0xff);
            int index = destinationIndex[0];
            destinationIndex[0] = index + 1;
            check[index] = pixel;
        }
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void startRow() {
        this.decoder.reset();
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void skipPixels(ByteStore input, int offset, int bitOffset, int count) {
        this.decoder.decodeInto(input, offset, bitOffset, count);
    }
}
