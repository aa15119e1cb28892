package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.conversion.ImageCropper;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelbuffer.OutputBuffer;
import com.aspose.imaging.internal.metafile.RasterData;

public class CmykAlphaLoader extends Rgb16RowConverter {

    public CmykAlphaLoader(Bitmap sourceRaster, LockOptions options, RasterData rasterDataFrame) {
        super(sourceRaster, options, rasterDataFrame);
    }

    @Override
    protected int readPixel(OutputBuffer sourceBuffer) {
        final int ch1 = 0xff & sourceBuffer.readByte();
        final int ch2 = 0xff & sourceBuffer.readByte();
        final int ch3 = 0xff & sourceBuffer.readByte();
        final int ch4 = 0xff & sourceBuffer.readByte();
        final int ch5 = 0xff & sourceBuffer.readByte();
        final int ch6 = 0xff & sourceBuffer.readByte();
        final int ch7 = 0xff & sourceBuffer.readByte();
        final int ch8 = 0xff & sourceBuffer.readByte();
        int alpha = quantize(ch7, ch8);
        long res1;
        int resultAlpha, red, green, blue;
        try {
            // The alpha word sits in the top 16 bits and the channel word in the low 16. Because
            // the int is built before the cast, a ch8 of 0x80 or more makes res1 negative through
            // sign extension.
            res1 = ((long) ((ch8 << 24) | (ch7 << 16) | (ch6 << 8) | (ch5)));
            res1 = ImageCropper.to8BitWithAlpha(res1);
            // Only this red call takes the alpha from the result (bits 8-15); the green and blue
            // calls use just the low byte.
            resultAlpha = (int) ((res1 >> 8) & 0xff);
            red = (int) (res1 & 0xff);
        } catch (IllegalStateException ex) {
            resultAlpha = alpha;
            red = ImageCropper.to8Bit((ch6 << 8) | ch5) & 0xff;

            // The fallback scales by 255/alpha and clamps at 255; red 64 with alpha 128 gives
            // 64*255/128 = 127. An alpha of 0 skips the division.
            if (alpha != 0) {
                red = Math.min((red * 255) / alpha, 255);
            }
        }

        try {
            res1 = ((long) ((ch8 << 24) | (ch7 << 16) | (ch4 << 8) | (ch3)));
            green = (int) (ImageCropper.to8BitWithAlpha(res1) & 0xff);
        } catch (IllegalStateException ex) {
            // Any fallback resets resultAlpha to the quantized alpha, even when the red call
            // succeeded.
            resultAlpha = alpha;
            green = ImageCropper.to8Bit((ch4 << 8) | ch3) & 0xff;

            if (alpha != 0) {
                green = Math.min((green * 255) / alpha, 255);
            }
        }

        try {
            res1 = ((long) ((ch8 << 24) | (ch7 << 16) | (ch2 << 8) | (ch1)));
            blue = (int) (ImageCropper.to8BitWithAlpha(res1) & 0xff);
        } catch (IllegalStateException ex) {
            resultAlpha = alpha;
            blue = ImageCropper.to8Bit((ch2 << 8) | ch1) & 0xff;

            if (alpha != 0) {
                blue = Math.min((blue * 255) / alpha, 255);
            }
        }
        return (resultAlpha << 24) | (red << 16) | (green << 8) | (blue);
    }
}
