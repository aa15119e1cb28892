/*
 * Base for exporters that write pages as vector page segments. exportPage fills in default
 * rasterization options when the exporter's image or the page is a vector image, and builds the
 * page segment through the image's createDataBuffer between container begin and end calls. It then
 * trims the target rectangle to the image's bounds and passes everything to the subclass's
 * writeVector.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Color;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.VectorMultipageImage;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents the base class for an exporter that writes a page built from the image's data buffer.
 */
public abstract class VectorRasterizingExporter extends ImageExporterBase2 {
    /**
     * Writes the specified page.
     *
     * @param state       The export state.
     * @param page        The page.
     * @param stream      The stream.
     * @param optionsBase The image options.
     * @param rectangle   The bounds of the image.
     */
    protected abstract void writeVector(PageExportState state, PageSegment page, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle);

    /**
     * Gets count of the exported frames.
     *
     * @return The frame count.
     */
    protected int getFrameCount() {
        // Passed to createDataBuffer for every page; a subclass can override it to ask for more
        // frames.
        return 1;
    }

    @Override
    protected void exportPage(PageExportState state, Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle rectangle, Rectangle renderRectangle) {
        // Both the exporter's source image and the page are checked, so a vector source gets
        // default options even for a page that is not a vector image.
        if (ValueConverter.isInstance2(getImage(), VectorImage.class) || ValueConverter.isInstance2(image, VectorImage.class)) {
            // Same rule as in FrameAwareExporter: only missing options or options of the exact
            // base type are replaced, and that happens on a deep clone so the options passed in
            // are not changed.
            if (optionsBase.getVectorRasterizationOptions() == null
                    || ObjectUtils.getType(optionsBase.getVectorRasterizationOptions()) == ValueConverter.getTypeInfo(VectorRasterizationOptions.class)) {
                optionsBase = optionsBase.deepClone();
                VectorRasterizationOptions vro = (VectorRasterizationOptions) getImage()
                        .getDefaultOptions(new Object[]{Color.getWhite(), image.getWidth(), image.getHeight()});
                if (vro == null) {
                    vro = (VectorRasterizationOptions) image.getDefaultOptions(new Object[]{Color.getWhite(), image.getWidth(), image.getHeight()});
                }
                if (optionsBase.getVectorRasterizationOptions() != null) {
                    optionsBase.getVectorRasterizationOptions().copyTo(vro);
                }

                optionsBase.setVectorRasterizationOptions(vro);
            }
        }

        beginPage(state, image);
        // The container is told about the page only around createDataBuffer, and endPage is not
        // reached if that call throws.
        PageSegment segment = image.createDataBuffer(optionsBase, getFrameCount(), renderRectangle);
        endPage(state, image);

        // Only the right and bottom edges are trimmed: a rectangle at x 20 that is 100 wide,
        // against bounds ending at 100, gives dw -20 and a width of 80. The rectangle object
        // passed in is itself changed.
        Rectangle bounds = image.getBounds();
        int dw = bounds.getRight() - rectangle.getRight();
        int dh = bounds.getBottom() - rectangle.getBottom();

        if (dw < 0) {
            rectangle.setWidth(rectangle.getWidth() + dw);
        }
        if (dh < 0) {
            rectangle.setHeight(rectangle.getHeight() + dh);
        }

        writeVector(state, segment, stream, optionsBase, rectangle);
    }

    /**
     * Tells a vector multipage or raster cached multipage container that the page at the state's
     * index is being exported; any other container is not notified.
     */
    protected static void beginPage(PageExportState state, Image image) {
        if (ValueConverter.isInstance2(image.getContainer(), VectorMultipageImage.class)) {
            ((VectorMultipageImage) image.getContainer()).exportPage(state.getPageIndex(), image);
        } else if (ValueConverter.isInstance2(image.getContainer(), RasterCachedMultipageImage.class)) {
            ((RasterCachedMultipageImage) image.getContainer()).exportPage(state.getPageIndex(), image);
        }
    }

    /**
     * Counterpart of beginPage, releasing the page in the same kind of container.
     */
    protected static void endPage(PageExportState state, Image image) {
        if (ValueConverter.isInstance2(image.getContainer(), VectorMultipageImage.class)) {
            ((VectorMultipageImage) image.getContainer()).disposePage(state.getPageIndex(), image);
        } else if (ValueConverter.isInstance2(image.getContainer(), RasterCachedMultipageImage.class)) {
            ((RasterCachedMultipageImage) image.getContainer()).disposePage(state.getPageIndex(), image);
        }
    }
}
