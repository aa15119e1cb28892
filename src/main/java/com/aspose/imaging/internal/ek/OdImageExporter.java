/*
 * Renders an OpenDocument graphic to a raster image stream. Both export overloads wrap the Java
 * OutputStream and pass control to exportImageRegion, and the whole-image variant supplies the
 * image's own bounds. That method checks the image and options, draws the document with an
 * OdVectorRasterizer in mode 1 into a vector page, and rasterizes that page into the output.
 */
package com.aspose.imaging.internal.ek;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.opendocument.OdImage;
import com.aspose.imaging.imageoptions.OdRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.rasterizer.ImageFactory;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;

public class OdImageExporter implements IImageExporter {

    @Override
    public final void export(Image image, OutputStream stream, ImageOptionsBase options) {
        exportImage(image, Stream.fromJava(stream), options);
    }

    public static void exportImage(Image image, Stream stream, ImageOptionsBase options) {
        // The image's own bounds pass the region check below, because they equal the OdImage
        // bounds.
        exportImageRegion(image, stream, options, image.getBounds());
    }

    @Override
    public final void export(Image image, OutputStream stream, ImageOptionsBase options, Rectangle boundsRectangle) {
        exportImageRegion(image, Stream.fromJava(stream), options, boundsRectangle);
    }

    public static void exportImageRegion(Image image, Stream stream, ImageOptionsBase options, Rectangle boundsRectangle) {
        OdImage odImage = ValueConverter.tryCast(image, OdImage.class);
        if (odImage != null) {
            // Only the vector rasterization options nested inside options are type-checked; a null
            // or differently typed value is rejected.
            OdRasterizationOptions rasterizationOptions = ValueConverter.tryCast(options.getVectorRasterizationOptions(), OdRasterizationOptions.class);
            if (rasterizationOptions == null)
                throw new ArgumentException("options is not OdgRasterizationOptions");
            if (rasterizationOptions.getPageWidth() <= 0 || rasterizationOptions.getPageHeight() <= 0)
                throw new ArgumentException("Page size incorrect.");

            // An empty rectangle or exactly the image bounds is accepted; any other region, even
            // one inside the image, is rejected.
            if (!boundsRectangle.isEmpty() && !boundsRectangle.equals(odImage.getBounds()))
                throw new ArgumentOutOfRangeException("boundsRectangle", "Support only image bounds rectangle.");

            // In mode 1, rasterize skips the watermark and fills the background whenever its color
            // is not empty.
            OdVectorRasterizer rasterizer = new OdVectorRasterizer(odImage, 1);
            PageSegment pageSegment = rasterizer.rasterize(rasterizationOptions, boundsRectangle);
            // The final argument tells the raster writer whether the background color is empty;
            // the image tag is passed along with the page.
            ImageFactory.rasterizeToStream(image.getTag(), pageSegment, stream, options, rasterizationOptions.getBackgroundColor().isEmpty());
        } else {
            throw new ArgumentException("Export of this type is not supported.");
        }
    }
}
