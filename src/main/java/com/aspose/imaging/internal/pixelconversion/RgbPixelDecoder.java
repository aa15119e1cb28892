/*
 * Decodes 24-bit RGB rows from streams that StreamHelper.isRgbStream approves. Alpha is dropped
 * when pixels are packed for the base converter, and each pixel's original alpha is restored when
 * they are unpacked.
 */
package com.aspose.imaging.internal.pixelconversion;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.StreamHelper;
import com.aspose.imaging.system.io.Stream;

public class RgbPixelDecoder extends BasePixelDecoder {
    public RgbPixelDecoder(Stream source, LoadOptions options, Rectangle bounds, boolean disableCache) {
        super(source, options, bounds.Clone(), disableCache);
    }

    @Override
    protected PixelDataFormat getPixelFormat() {
        return PixelDataFormat.getRgb24Bpp();
    }

    @Override
    protected byte[] packPixels(int[] row) {
        byte[] result = new byte[row.length * getPixelFormat().getChannelsCount()];
        for (int i = 0; i < row.length; i++) {
            // Bits 16-23, 8-15 and 0-7 become three bytes in that order, and the top byte never
            // reaches the converter.
            result[i * 3] = (byte)((row[i] >> 16) & 0xff);
            result[i * 3 + 1] = (byte)((row[i] >> 8) & 0xff);
            result[i * 3 + 2] = (byte)(row[i] & 0xff);
        }

        return result;
    }

    @Override
    protected boolean canDecode(Stream source) {
        return StreamHelper.isRgbStream(source);
    }

    @Override
    protected void unpackPixels(int[] row, byte[] source, int stride) {
        // Unlike the base, this keeps the row's existing alpha: 0x80AABBCC with converted bytes
        // 0x10, 0x20, 0x30 becomes 0x80102030.
        for (int i = 0; i < row.length; i++)
            row[i] = row[i] & 0xff000000 | (source[i * stride] & 0xff) << 16 | (source[i * stride + 1] & 0xff) << 8 | source[i * stride + 2] & 0xff;
    }
}
