/*
 * Decodes 24-bit pixels, three bytes each. fillRaster copies the bytes one element at a time into
 * the data buffer. fillImage packs them into an opaque ARGB int for setRGB. Both loops skip
 * rowPadding bytes per row.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class RgbDecoder extends BaseDecoder {
    public RgbDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
        super(bitmap, lockOptions, source);
    }

    @Override
    protected void fillRaster() {
        DataBuffer buffer = getDataBuffer();
        byte[] data = getRawData();

        int offset = 0;
        int ind = getStartIndex();
        int delta = getRowDelta();
        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                buffer.setElem(ind++, data[offset++] & 0xff);
                buffer.setElem(ind++, data[offset++] & 0xff);
                buffer.setElem(ind++, data[offset++] & 0xff);
            }

            offset += rowPadding;
            // ind moves on by getRowDelta() after each row, beyond the three elements per pixel.
            ind += delta;
        }
    }

    @Override
    protected void fillImage() {
        BufferedImage bufferedImage = getImage();
        byte[] data = getRawData();

        int offset = 0;
        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int val0 = data[offset++] & 0xff;
                int val1 = data[offset++] & 0xff;
                int val2 = data[offset++] & 0xff;

                // The first byte lands in the low (blue) position and the third in red, so bytes
                // 0x10,0x20,0x30 give 0xFF302010.
                int pixel = (0xff << 24) | (val2 << 16) | (val1 << 8) | val0;
                bufferedImage.setRGB(x + j, y + i, pixel);
            }

            offset += rowPadding;
        }

    }
}
