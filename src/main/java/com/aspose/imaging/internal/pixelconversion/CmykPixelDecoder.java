/*
 * Decodes four-channel CMYK rows: each int is split into four bytes, highest byte first, and the
 * base class converts them to RGB. Only streams that StreamHelper.isCmykStream approves are
 * accepted.
 */
package com.aspose.imaging.internal.pixelconversion;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.StreamHelper;
import com.aspose.imaging.system.io.Stream;

public class CmykPixelDecoder extends BasePixelDecoder {
    public CmykPixelDecoder(Stream source, LoadOptions options, Rectangle bounds, boolean disableCache) {
        super(source, options, bounds, disableCache);
    }

    @Override
    protected PixelDataFormat getPixelFormat() {
        return PixelDataFormat.getCmyk();
    }

    @Override
    protected byte[] packPixels(int[] row) {
        byte[] result = new byte[row.length * getPixelFormat().getChannelsCount()];
        for (int i = 0; i < row.length; i++) {
            // Bytes follow the int from high to low, so 0x11223344 packs as 0x11, 0x22, 0x33,
            // 0x44; the base unpacking then overwrites that top byte with opaque alpha.
            result[i * 4] = (byte)((row[i] >> 24) & 0xff);
            result[i * 4 + 1] = (byte)((row[i] >> 16) & 0xff);
            result[i * 4 + 2] = (byte)((row[i] >> 8) & 0xff);
            result[i * 4 + 3] = (byte)(row[i] & 0xff);
        }

        return result;
    }

    @Override
    protected boolean canDecode(Stream source) {
        return StreamHelper.isCmykStream(source);
    }
}
