/*
 * Decodes pixels whose three 16-bit channels are differences from the previous pixel. Each channel
 * is added to a running sum modulo 65536, and the sum is scaled to 8 bits and packed into an
 * opaque 32-bit color. The three sums are fields, so a row may be split over several convertPixels
 * and skipPixels calls. startRow clears them, and skipPixels updates them the same way without
 * writing pixels.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

public class AccumulatingRgb48Decoder extends PixelRowConverter {
    /**
     * Byte step between pixels. Only the first six bytes of each pixel are read, so bitsPerPixel
     * must be at least 48, and any bytes past the sixth are stepped over.
     */
    private final int bytesPerPixel;
    private final boolean bigEndian;
    private int redAccumulator;
    private int greenAccumulator;
    private int blueAccumulator;

    public AccumulatingRgb48Decoder(int bitsPerPixel, int width, int height, Rectangle rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
        // True when byteOrder is 18761; then each sample is read with the first byte as the low
        // byte, otherwise the first byte is the high byte.
        this.bigEndian = byteOrder == 18761;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void convertPixels(Object destination, int[] destinationIndex, ByteStore input, int offset, int bitOffset, int count) {
        int[] check = ValueConverter.checkedCast(destination, int[].class);
        int redSum = this.redAccumulator;
        int greenSum = this.greenAccumulator;
        int blueSum = this.blueAccumulator;
        int step = this.bytesPerPixel;
        boolean bigEndian = this.bigEndian;
        // 255 / 65535: scales 16-bit samples down to 8 bits
        float scale = 0.0038910506f;
        for (int i = 0; i < count; i++) {
            // Channel samples sit at byte pairs 0-1, 2-3 and 4-5 of the pixel; the ternary only
            // decides which byte of each pair is the high one.
            int red = bigEndian ? ((input.get_Item(offset + 1) & 0xff) << 8) | (input.get_Item(offset + 0) & 0xff) : ((input.get_Item(offset + 0) & 0xff) << 8) | (input.get_Item(offset + 1) & 0xff);
            int green = bigEndian ? ((input.get_Item(offset + 3) & 0xff) << 8) | (input.get_Item(offset + 2) & 0xff) : ((input.get_Item(offset + 2) & 0xff) << 8) | (input.get_Item(offset + 3) & 0xff);
            int blue = bigEndian ? ((input.get_Item(offset + 5) & 0xff) << 8) | (input.get_Item(offset + 4) & 0xff) : ((input.get_Item(offset + 4) & 0xff) << 8) | (input.get_Item(offset + 5) & 0xff);
            // Wraps like 16-bit unsigned arithmetic: a sum of 65000 plus a delta of 1000 gives
            // 66000 & 65535 = 464.
            redSum = (redSum + red) & 65535;
            greenSum = (greenSum + green) & 65535;
            blueSum = (blueSum + blue) & 65535;
            // Adds 0.5 before the conversion so the scaled sum rounds; the checks below then cap
            // each channel at 255 so it fits its 8-bit field.
            int r = ValueConverter.toInt(((redSum * scale) + 0.5f));
            int g = ValueConverter.toInt(((greenSum * scale) + 0.5f));
            int b = ValueConverter.toInt(((blueSum * scale) + 0.5f));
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
            // Alpha is always 255; red, green and blue fill bits 16-23, 8-15 and 0-7.
            check[index] = (255 << 24) | (r << 16) | (g << 8) | b;
            offset += step;
        }
        this.redAccumulator = redSum;
        this.greenAccumulator = greenSum;
        this.blueAccumulator = blueSum;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void startRow() {
        this.redAccumulator = 0;
        this.greenAccumulator = 0;
        this.blueAccumulator = 0;
    }

    @Override // com.aspose.imaging.internal.colorconvert.PixelRowConverter
    protected void skipPixels(ByteStore input, int offset, int bitOffset, int count) {
        // Must mirror the reads and sums in convertPixels exactly, or pixels after a skipped span
        // would start from the wrong sums.
        int redSum = this.redAccumulator;
        int greenSum = this.greenAccumulator;
        int blueSum = this.blueAccumulator;
        int step = this.bytesPerPixel;
        boolean bigEndian = this.bigEndian;
        for (int i = 0; i < count; i++) {
            int red = bigEndian ? ((input.get_Item(offset + 1) & 0xff) << 8) | (input.get_Item(offset + 0) & 0xff) : ((input.get_Item(offset + 0) & 0xff) << 8) | (input.get_Item(offset + 1) & 0xff);
            int green = bigEndian ? ((input.get_Item(offset + 3) & 0xff) << 8) | (input.get_Item(offset + 2) & 0xff) : ((input.get_Item(offset + 2) & 0xff) << 8) | (input.get_Item(offset + 3) & 0xff);
            int blue = bigEndian ? ((input.get_Item(offset + 5) & 0xff) << 8) | (input.get_Item(offset + 4) & 0xff) : ((input.get_Item(offset + 4) & 0xff) << 8) | (input.get_Item(offset + 5) & 0xff);
            redSum = (redSum + red) & 65535;
            greenSum = (greenSum + green) & 65535;
            blueSum = (blueSum + blue) & 65535;
            offset += step;
        }
        this.redAccumulator = redSum;
        this.greenAccumulator = greenSum;
        this.blueAccumulator = blueSum;
    }
}
