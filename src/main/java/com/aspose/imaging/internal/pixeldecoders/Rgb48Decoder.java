/*
 * Decodes 48-bit pixels, three little-endian 16-bit words per pixel. fillRaster copies the words
 * unchanged into the data buffer in source order. fillImage reduces each word to 8 bits with
 * ImageCropper.to8Bit and packs an opaque ARGB int, with the first word as blue and the third as
 * red. Both loops skip rowPadding bytes after each row.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.sampling.ImageCropper;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgb48Decoder extends BaseDecoder {
    public Rgb48Decoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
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
                int val00 = data[offset++] & 0xff;
                int val01 = data[offset++] & 0xff;
                int val10 = data[offset++] & 0xff;
                int val11 = data[offset++] & 0xff;
                int val20 = data[offset++] & 0xff;
                int val21 = data[offset++] & 0xff;

                // The second byte of each pair is the high byte, so bytes 0x34,0x12 give 0x1234.
                int val0 = (val01 << 8) | val00;
                int val1 = (val11 << 8) | val10;
                int val2 = (val21 << 8) | val20;

                buffer.setElem(ind++, val0);
                buffer.setElem(ind++, val1);
                buffer.setElem(ind++, val2);
            }

            offset += rowPadding;
            // ind moves on by getRowDelta() after each row, on top of the three elements written
            // per pixel.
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
                int val00 = data[offset++] & 0xff;
                int val01 = data[offset++] & 0xff;
                int val10 = data[offset++] & 0xff;
                int val11 = data[offset++] & 0xff;
                int val20 = data[offset++] & 0xff;
                int val21 = data[offset++] & 0xff;

                int val0 = (val01 << 8) | val00;
                int val1 = (val11 << 8) | val10;
                int val2 = (val21 << 8) | val20;

                // Alpha is always 0xff because the six source bytes carry no alpha word; the first
                // word fills the low byte, which setRGB reads as blue.
                int pixel = (0xff << 24) |
                        ((ImageCropper.to8Bit(val2) & 0xff) << 16) |
                        ((ImageCropper.to8Bit(val1) & 0xff) << 8) |
                        (ImageCropper.to8Bit(val0) & 0xff);

                bufferedImage.setRGB(x + j, y + i, pixel);
            }

            // Padding bytes at the end of each source row are skipped so the next row starts on
            // its first pixel.
            offset += rowPadding;
        }
    }
}
