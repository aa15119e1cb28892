/*
 * Passes a TIFF image's pixel array through a bitmap converter when the image carries an ICC
 * profile holder, picking the converter from the photometric interpretation; in every other case
 * the pixels are left untouched.
 */
package com.aspose.slides.internal.drawing7;

import com.aspose.slides.internal.geometry.Rectangle;
import com.aspose.slides.internal.stream3.BitmapConverter;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.colorconvert.ArgbBitmapConverter;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

public abstract class ShapeRenderer implements RegionEncoder {
    public final void drawPicture(TiffOptions2 tiffData, int[] bytes, Rectangle bounds, LoadOptions2 multiBoxes) {
        if (tiffData != null && tiffData.getIccProfileHolder() != null) {
            BitmapConverter bitmapConverter = null;

            // Only photometric value 5 with no ink names selects the ARGB converter; every other
            // value leaves the converter null.
            if (tiffData.getPhotometricInterpretation() == 5 && tiffData.getInkNames() == null) {
                bitmapConverter = new ArgbBitmapConverter();
            } else if (tiffData.getPhotometricInterpretation() == 2) {
            }


            // With no converter chosen, the method returns without touching the bytes.
            if (bitmapConverter != null) {
                bitmapConverter.convertBitmap(bytes, bounds.copy(), tiffData.getIccProfileHolder(), multiBoxes);
            }

        }
    }
}
