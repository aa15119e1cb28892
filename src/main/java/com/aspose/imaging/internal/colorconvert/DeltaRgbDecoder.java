/*
 * Decodes 8-bit RGB pixels stored as per-channel differences. Each of the first three bytes of a
 * pixel is added to its channel's running value modulo 256, and the result is packed as an opaque
 * 32-bit color. The running values are fields reset by startRow, so a row may be split over calls,
 * and skipPixels keeps them in step without writing.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class DeltaRgbDecoder extends PixelRowConverter {
    /**
     * Byte step between pixels. Only three bytes are read, so bytes after the third in wider
     * pixels are passed over.
     */
    private final int bytesPerPixel;
    private byte redAccumulator;
    private byte greenAccumulator;
    private byte blueAccumulator;

    public DeltaRgbDecoder(int bitsPerPixel, int width, int height, Rectangle r) {
        super(bitsPerPixel, width, height, r.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void convertPixels(Object chunk, int[] clipped, ByteStore input, int glitchOffset, int offsetBits, int valuesToGo) {
        int[] check = ValueConverter.checkedCast(chunk, int[].class);
        int r = this.redAccumulator & 0xff;
        int g = this.greenAccumulator & 0xff;
        int b = this.blueAccumulator & 0xff;
        int itemDelta = this.bytesPerPixel;
        for (int i = 0; i < valuesToGo; i++) {
            // The byte cast wraps the sum: 250 plus a delta of 10 is 260, which becomes 4.
            r = (byte) (r + (input.get_Item(glitchOffset + 0) & 0xff)) & 0xff;
            g = (byte) (g + (input.get_Item(glitchOffset + 1) & 0xff)) & 0xff;
            b = (byte) (b + (input.get_Item(glitchOffset + 2) & 0xff)) & 0xff;
            // Alpha is fixed at 255, with red, green and blue in bits 16-23, 8-15 and 0-7;
            // clipped[0] is the caller's write cursor.
            check[clipped[0]] = (255 << 24) | (r << 16) | (g << 8) | b;
            clipped[0] = clipped[0] + 1;
            glitchOffset += itemDelta;
        }
        this.redAccumulator = (byte) r;
        this.greenAccumulator = (byte) g;
        this.blueAccumulator = (byte) b;
    }

    @Override
    protected void startRow() {
        this.redAccumulator = (byte) 0;
        this.greenAccumulator = (byte) 0;
        this.blueAccumulator = (byte) 0;
    }

    @Override
    protected void skipPixels(ByteStore input, int offset, int bitOffset, int count) {
        int r = this.redAccumulator & 0xff;
        int g = this.greenAccumulator & 0xff;
        int b = this.blueAccumulator & 0xff;
        int itemDelta = this.bytesPerPixel;
        for (int i = 0; i < count; i++) {
            r = (byte) (r + (input.get_Item(offset + 0) & 0xff)) & 0xff;
            g = (byte) (g + (input.get_Item(offset + 1) & 0xff)) & 0xff;
            b = (byte) (b + (input.get_Item(offset + 2) & 0xff)) & 0xff;
            offset += itemDelta;
        }
        this.redAccumulator = (byte) r;
        this.greenAccumulator = (byte) g;
        this.blueAccumulator = (byte) b;
    }
}
