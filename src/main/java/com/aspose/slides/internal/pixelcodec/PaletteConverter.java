/*
 * Maps each pixel to a gray level by rounding the mean of red, green and blue, then returns that
 * entry of ColorPalette2.defaultColors256.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.ColorPalette2;

public class PaletteConverter extends PixelMapper {

    public PaletteConverter(Bitmap image, PixelLayout destination) {
        super(image, destination);
    }

    @Override
    protected int mapPixel(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        // The rounded mean stays within 0..255. For example, (10, 20, 31) averages 20.33 and
        // rounds to 20.
        int avg = Math.round((r + g + b) / 3.0f);
        return ColorPalette2.defaultColors256[avg];
    }
}
