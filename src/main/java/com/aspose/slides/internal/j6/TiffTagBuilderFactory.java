/*
 * Chooses which tag builder to create for an image from its TIFF options. The result is a generic
 * builder unless the detector returns an id from 1 to 4; in that case the matching standard
 * builder replaces it, and any other id leaves the generic one.
 */
package com.aspose.slides.internal.j6;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.j5.FourthStandardTagBuilder;
import com.aspose.slides.internal.j5.GenericTiffTagBuilder;
import com.aspose.slides.internal.j5.SecondStandardTagBuilder;
import com.aspose.slides.internal.j5.ThirdStandardTagBuilder;
import com.aspose.slides.internal.j5.TiffBasicTagBuilder;
import com.aspose.slides.internal.j5.TiffTagBuilder;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.tiffoptions.TiffStandardDetector;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

public class TiffTagBuilderFactory {
    /**
     * Only the options are checked for null. A null bounds fails at the first copy() call, and the
     * image is passed to the builders unchecked.
     */
    public static TiffTagBuilder create(TiffOptions2 rgbOptions,
                                        RasterImage2 image,
                                        IntRectangle bounds) {
        if (rgbOptions == null) {
            throw new ArgumentNullException("options");
        }

        // Every builder, including this fallback, receives its own bounds.copy() rather than the
        // caller's rectangle. The fallback is built even when it is then replaced.
        TiffTagBuilder tiffTagBuilder = new GenericTiffTagBuilder(image, rgbOptions, bounds.copy());
        // A standard-specific builder is only chosen when the orientation value is 0.
        if (rgbOptions.getOrientation() == 0) {
            int tiffStandardId = TiffStandardDetector.detectStandard(rgbOptions);
            // Ids outside 1 to 4 match no case, so the generic builder is returned.
            switch (tiffStandardId) {
                case 1:
                    tiffTagBuilder = new TiffBasicTagBuilder(image, rgbOptions, bounds.copy());
                    break;
                case 2:
                    tiffTagBuilder = new SecondStandardTagBuilder(image, rgbOptions, bounds.copy());
                    break;
                case 3:
                    tiffTagBuilder = new ThirdStandardTagBuilder(image, rgbOptions, bounds.copy());
                    break;
                case 4:
                    tiffTagBuilder = new FourthStandardTagBuilder(image, rgbOptions, bounds.copy());
                    break;

            }
        }

        return tiffTagBuilder;
    }
}
