/*
 * Exports one page at a time by turning each page into a raster image and handing it to the
 * subclass's writeRaster step. exportPage rasterizes vector pages with filled-in rasterization
 * options, expands animation frames to full frames when the options ask for it, and uses other
 * rasters as they are. A multipage container is told when a page starts and ends, both around
 * rasterizing and around raster writing, keyed by the page index in the export state. Any raster
 * made here is closed after writing, while the page image passed in stays open.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Color;
import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.VectorMultipageImage;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.rasterizer.ImageFactory;
import com.aspose.imaging.system.io.Stream;

public abstract class FrameAwareExporter extends ImageExporterBase2 {
    /**
     * Writes one prepared raster page to the stream; the raster may be a temporary that is closed
     * as soon as this returns, so it must not be kept.
     */
    protected abstract void writeRaster(PageExportState state, RasterImage image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle);

    @Override
    protected void exportPage(PageExportState state, Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle, Rectangle renderRectangle) {
        RasterImage img;
        if (image instanceof VectorImage) {
            // Default options are built only when none are set or when they are exactly the base
            // VectorRasterizationOptions type; an instance of a subclass of it is kept as given.
            if (optionsBase.getVectorRasterizationOptions() == null
                    || ObjectUtils.getType(optionsBase.getVectorRasterizationOptions()) == ValueConverter.getTypeInfo(VectorRasterizationOptions.class)) {
                // Cloned so the defaults below go into a private copy and the options object
                // passed in is left unchanged.
                optionsBase = optionsBase.deepClone();
                // Defaults come first from the exporter's source image, then from the page itself,
                // with a white background and the page's width and height.
                VectorRasterizationOptions vro = (VectorRasterizationOptions) getImage()
                        .getDefaultOptions(new Object[]{Color.getWhite(), image.getWidth(), image.getHeight()});
                if (vro == null) {
                    vro = (VectorRasterizationOptions) image.getDefaultOptions(new Object[]{Color.getWhite(), image.getWidth(), image.getHeight()});
                }
                // Any options already set are copied onto the new defaults before they replace
                // them.
                if (optionsBase.getVectorRasterizationOptions() != null) {
                    optionsBase.getVectorRasterizationOptions().copyTo(vro);
                }

                optionsBase.setVectorRasterizationOptions(vro);
            }

            VectorImage vectorImage = (VectorImage) image;
            beginVectorPage(state, vectorImage);
            img = ImageFactory.rasterize(vectorImage, optionsBase, renderRectangle);
            endVectorPage(state, vectorImage);
        } else if (optionsBase.getFullFrame() && image instanceof IAnimationFrame) {
            img = ((IAnimationFrame) image).getFullFrame();
        } else {
            img = (RasterImage) image;
        }
        try {
            beginRasterPage(state, img);
            // A rectangle equal to the current bounds is replaced with the bounds of the raster
            // that is actually written.
            if (Rectangle.op_Equality(rectangle, getCurrentBounds())) {
                rectangle = img.getBounds();
            }
            writeRaster(state, img, stream, optionsBase, rectangle);
            endRasterPage(state, img);
        } finally {
            // Only rasters made here, by rasterizing or by taking a full frame, are closed;
            // endRasterPage is skipped if writeRaster throws, but the close still runs.
            if (img != image) {
                img.close();
            }
        }
    }

    /**
     * Lets a vector multipage container prepare the page at the state's page index before it is
     * rasterized; other containers are ignored.
     */
    private static void beginVectorPage(PageExportState state, VectorImage image) {
        VectorMultipageImage vectorMultipageImage = ValueConverter.tryCast(image.getContainer(), VectorMultipageImage.class);
        if (vectorMultipageImage != null) {
            vectorMultipageImage.exportPage(state.getPageIndex(), image);
        }
    }

    /**
     * Paired with beginVectorPage, this releases the container's page once rasterizing is done.
     */
    private static void endVectorPage(PageExportState state, VectorImage image) {
        VectorMultipageImage vectorMultipageImage = ValueConverter.tryCast(image.getContainer(), VectorMultipageImage.class);
        if (vectorMultipageImage != null) {
            vectorMultipageImage.disposePage(state.getPageIndex(), image);
        }
    }

    /**
     * Same hand-off for pages held by a RasterCachedMultipageImage, done before the raster is
     * written.
     */
    private static void beginRasterPage(PageExportState state, RasterImage image) {
        RasterCachedMultipageImage rasterCachedMultipageImage = ValueConverter.tryCast(image.getContainer(), RasterCachedMultipageImage.class);
        if (rasterCachedMultipageImage != null) {
            rasterCachedMultipageImage.exportPage(state.getPageIndex(), image);
        }
    }

    private static void endRasterPage(PageExportState state, RasterImage image) {
        RasterCachedMultipageImage rasterCachedMultipageImage = ValueConverter.tryCast(image.getContainer(), RasterCachedMultipageImage.class);
        if (rasterCachedMultipageImage != null) {
            rasterCachedMultipageImage.disposePage(state.getPageIndex(), image);
        }
    }
}
