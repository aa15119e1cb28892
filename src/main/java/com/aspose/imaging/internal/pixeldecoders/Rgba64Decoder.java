/*
 * Decodes 64-bit pixels made of four little-endian 16-bit words. fillRaster keeps full 16-bit
 * precision and writes the words straight into the data buffer. fillImage reduces the first three
 * words to 8-bit blue, green and red with ImageCropper.to8Bit and derives an 8-bit alpha from the
 * fourth word. Both loops skip rowPadding bytes after each row.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.sampling.ImageCropper;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64Decoder extends BaseDecoder {
    public Rgba64Decoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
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
                int val000 = data[offset++] & 0xff;
                int val001 = data[offset++] & 0xff;
                int val010 = data[offset++] & 0xff;
                int val011 = data[offset++] & 0xff;
                int val100 = data[offset++] & 0xff;
                int val101 = data[offset++] & 0xff;
                int val110 = data[offset++] & 0xff;
                int val111 = data[offset++] & 0xff;

                // Each word pairs a low byte with the following high byte, so bytes 0x34,0x12 give
                // 0x1234.
                int val00 = (val001 << 8) | val000;
                int val01 = (val011 << 8) | val010;
                int val10 = (val101 << 8) | val100;
                int val11 = (val111 << 8) | val110;

                // Elements are written as the third, second, first, then fourth word, so the first
                // and third words trade places while alpha stays last.
                buffer.setElem(ind++, val10);
                buffer.setElem(ind++, val01);
                buffer.setElem(ind++, val00);
                buffer.setElem(ind++, val11);
            }

            offset += rowPadding;
            // ind moves on by getRowDelta() after each row, beyond the four elements per pixel.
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
                int val30 = data[offset++] & 0xff;
                int val31 = data[offset++] & 0xff;

                int val0 = (val01 << 8) | val00;
                int val1 = (val11 << 8) | val10;
                int val2 = (val21 << 8) | val20;

                int pixel = 0;
                // The first word fills the low byte of the ARGB int, which setRGB treats as blue;
                // the third word fills red.
                pixel |= (ImageCropper.to8Bit(val0) & 0xff);
                pixel |= (ImageCropper.to8Bit(val1) & 0xff) << 8;
                pixel |= (ImageCropper.to8Bit(val2) & 0xff) << 16;

                // alpha is scaled down by 32 unless that leaves it above 255
                int alpha16 = (val31 * 0xff) + val30;
                int alpha;
                // Worked cases: high byte 0x10 with low byte 0x00 gives 16 * 255 = 4080, and 4080
                // >> 5 = 127, so alpha is 127. Two 0xFF bytes give 65280, whose shift (2040)
                // exceeds 255, so to8Bit(65280) is used instead.
                if((alpha16 >> 5) > 0xff) {
                    alpha = ImageCropper.to8Bit(alpha16) & 0xff;
                }
                else {
                    alpha = alpha16 >> 5 & 0xff;
                }

                pixel |= alpha << 24;
                bufferedImage.setRGB(x + j, y + i, pixel);
            }

            offset += rowPadding;
        }
    }
}
