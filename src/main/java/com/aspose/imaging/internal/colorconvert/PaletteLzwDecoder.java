/*
 * Maps pixels to palette colors, taking each pixel's index from the first byte an IRasterReader
 * returns for it. The reader holds the decoding state. startRow resets it, readRow advances the
 * input offset through a one-element array, and skipPixels hands skipped spans to decodeInto so
 * later reads stay in step.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.fv.IRasterReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PaletteLzwDecoder extends PixelRowConverter {
    private final int[] palette;
    private final IRasterReader decoder;

    public PaletteLzwDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle rectangle, IRasterReader decoder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.palette = palette;
        this.decoder = decoder;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        for (int i = 0; i < count; i++) {
            int[] offsetRef = {offset};
            byte[] readRow = this.decoder.readRow(input, offsetRef);
            offset = offsetRef[0];
            int index = destinationIndex[0];
            destinationIndex[0] = index + 1;
            // The byte is masked to 0-255, so the palette needs 256 entries to cover every index.
            check[index] = this.palette[readRow[0] & 0xff];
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
