package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IImageCreator;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.casting.TypeCast;

/**
 * Represents tiff image creator
 */
class TiffImageCreator implements IImageCreator {
    /**
     * Creates the specified image.
     *
     * @param streamContainer The stream container.
     * @param options    The creation options.
     * @param width      Width of the image.
     * @param height     Height of the image.
     * @return The created image.
     */
    @Override
    public Image create(StreamContainer streamContainer, ImageOptionsBase options, final int width, final int height) {
        // Stays null unless the options are TiffOptions, so other option types yield a null image
        // rather than an exception.
        TiffImage image = null;
        TiffOptions tiffOption = TypeCast.tryCast(options, TiffOptions.class);
        if (tiffOption != null) {
            // The image is built from one frame of the given width and height using the TIFF
            // options. The stream container is not used here.
            image = new TiffImage(new TiffFrame(tiffOption, width, height));
        }

        return image;
    }
}
