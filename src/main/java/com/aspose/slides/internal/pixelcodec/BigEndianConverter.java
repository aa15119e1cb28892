/*
 * Packs each ARGB pixel from the bitmap into RGB555 form with ColorConverter.toRgb555, which is
 * its only override of the PixelMapper base.
 */
package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.color.ColorConverter;
import com.aspose.slides.internal.fs.Bitmap;

public class BigEndianConverter extends PixelMapper {
    public BigEndianConverter(Bitmap image, PixelLayout destination) {
        super(image, destination);
    }

    @Override
    protected int mapPixel(int argb) {
        return ColorConverter.toRgb555(argb);
    }
}
