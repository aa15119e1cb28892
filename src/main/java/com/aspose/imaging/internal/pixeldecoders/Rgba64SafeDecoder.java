/*
 * Decodes 64-bit pixels of four little-endian 16-bit words, with a fillRaster identical to the
 * plain Rgba64 decoder's. fillImage converts each colour word together with the alpha word through
 * ImageCropper.toAlphaAndChannel8. When that throws IllegalStateException, it falls back to a
 * 16-to-8-bit reduction scaled up by the alpha from computeAlpha. The result goes to setRGB, with
 * the first word as blue and the third as red.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.sampling.ImageCropper;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public class Rgba64SafeDecoder extends BaseDecoder {
    public Rgba64SafeDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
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

                int val00 = (val001 << 8) | val000;
                int val01 = (val011 << 8) | val010;
                int val10 = (val101 << 8) | val100;
                int val11 = (val111 << 8) | val110;

                // Third, second, first, then fourth word, the same element order as the plain
                // decoder.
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
                int pixel = 0;
                int alpha = 0;

                // Computed before any conversion so every channel's fallback path shares the same
                // alpha.
                alpha = computeAlpha(data, offset);

                // alpha of the result; falls back to the computed alpha when a conversion fails
                int resultAlpha;
                int red;
                try {
                    // Each byte is masked so that a high byte of 0x80 or more does not sign-extend
                    // into the upper bits.
                    long value = ((long) (data[offset + 7] & 0xff) << 24) | ((data[offset + 6] & 0xff) << 16) | ((data[offset + 5] & 0xff) << 8) | (data[offset + 4] & 0xff);
                    int converted = ImageCropper.toAlphaAndChannel8(value);
                    // Only the red conversion supplies the result alpha, taken from bits 8 to 15
                    // of the converted value; green and blue keep just the low byte.
                    resultAlpha = converted >> 8 & 0xff;
                    red = converted & 0xff;
                } catch (IllegalStateException e) {
                    // Fallback: the channel is reduced to 8 bits, then multiplied by 255 and
                    // divided by alpha, capped at 255. For example, red 64 with alpha 128 gives 64
                    // * 255 / 128 = 127. An alpha of 0 skips the division and leaves the reduced
                    // value.
                    resultAlpha = alpha;
                    red = ImageCropper.to8Bit(((data[offset + 5] & 0xff) << 8) | ((data[offset + 4] & 0xff))) & 0xff;
                    if (alpha != 0) {
                        red = Math.min(red * 0xff / alpha, 0xff);
                    }
                }

                int green;
                try {
                    green = ImageCropper.toAlphaAndChannel8(((long) (data[offset + 7] & 0xff) << 24) | ((data[offset + 6] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 8) | (data[offset + 2] & 0xff)) & 0xff;
                } catch (IllegalStateException e) {
                    // A failure here also replaces whatever alpha the red conversion produced with
                    // the computed alpha; the same holds for blue below.
                    resultAlpha = alpha;
                    green = ImageCropper.to8Bit(((data[offset + 3] & 0xff) << 8) | ((data[offset + 2] & 0xff))) & 0xff;
                    if (alpha != 0) {
                        green = Math.min(green * 0xff / alpha, 0xff);
                    }
                }

                int blue;
                try {
                    blue = ImageCropper.toAlphaAndChannel8(((long) (data[offset + 7] & 0xff) << 24) | ((data[offset + 6] & 0xff) << 16) | ((data[offset + 1] & 0xff) << 8) | (data[offset + 0] & 0xff)) & 0xff;
                } catch (IllegalStateException e) {
                    resultAlpha = alpha;
                    blue = ImageCropper.to8Bit(((data[offset + 1] & 0xff) << 8) | (data[offset + 0] & 0xff)) & 0xff;
                    if (alpha != 0) {
                        blue = Math.min(blue * 0xff / alpha, 0xff);
                    }
                }

                pixel |= blue;
                pixel |= green << 8;
                pixel |= red << 16;
                pixel |= resultAlpha << 24;
                bufferedImage.setRGB(x + j, y + i, pixel);
                // Reads use offset plus a fixed index rather than offset++, so the eight pixel
                // bytes must be skipped here before rowPadding is added at the row end.
                offset += 8;
            }

            offset += rowPadding;
        }
    }

    /**
     * Combines byte 7 and byte 6 as high * 255 + low and shifts right by 5, or reduces with to8Bit
     * when the shift exceeds 255. For example, 0x10 and 0x00 give 4080 >> 5 = 127.
     */
    private int computeAlpha(byte[] data, int offset) {
        int val30 = data[offset + 6] & 0xff;
        int val31 = data[offset + 7] & 0xff;

        int alpha = (val31 * 0xff) + val30;
        if((alpha >> 5) > 0xff) {
            return ImageCropper.to8Bit(alpha) & 0xff;
        }

        return alpha >> 5 & 0xff;
    }
}
