/*
 * Writes TGA images: any raster page that reaches writeRaster is wrapped in a TgaImage if needed,
 * checked by validate, and then written by the image itself. Whole-frame export throws
 * NotSupportedException, and canExport always returns false.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tga.TgaImage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class TgaExporter extends FrameAwareExporter {
    @Override
    protected String getFormatName() {
        return "Tga";
    }

    /**
     * Validation runs first, so an incomplete image throws before anything is written to the
     * stream.
     */
    public final void save(TgaImage image, Stream stream) {
        validate(image);
        image.writeTo(stream);
    }

    @Override
    protected boolean canExport(Image image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePage() {
        return true;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        throw new NotSupportedException();
    }

    @Override
    protected void writeRaster(PageExportState state, RasterImage image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle) {
        // A raster that is already a TgaImage is written directly; any other raster is converted
        // by constructing a TgaImage from it.
        if (ValueConverter.isInstance2(image, TgaImage.class)) {
            save(((TgaImage) image), stream);
        } else {
            save(new TgaImage(image), stream);
        }
    }

    /**
     * Every image needs a header and a footer; the image specification, the data section and the
     * image data are checked only when the image type is not 0.
     */
    private void validate(TgaImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        if (image.getHeader() == null) {
            throw new FormatException("Header is null.");
        }

        if (image.getImageType() != 0) {
            if (image.getHeader().getImageSpecification() == null) {
                throw new FormatException("ImageSpecification is null.");
            }

            if (image.getImageOrColorMapData() == null) {
                throw new FormatException("ImageOrColorMapData null.");
            }

            if (image.getImageOrColorMapData().getImageData() == null) {
                throw new FormatException("ImageData is null.");
            }
        }

        if (image.getFooter() == null) {
            throw new FormatException("Footer is null.");
        }
    }
}
