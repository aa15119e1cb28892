package com.aspose.imaging.internal.svgraster;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.svgdom.SvgDocument;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.rendering.SvgPageRasterizer;
import com.aspose.imaging.internal.svg.SvgImporter;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The SVG raster image to Png.
 */
public class PngSvgRasterizer implements SvgRasterizer
{

    private Size size = new Size();

    /**
     * Gets or sets the size.
     *
     * @return The size.
     */
    public Size getSize()
    {
        return this.size.Clone();
    }

    public void setSize(Size value)
    {
        // The size is copied in and out, so callers cannot change the stored value through their
        // own reference.
        this.size = value.Clone();
    }

    /**
     * Creates the loader which should be opened according to size and options defined in the document.
     *
     * @param document The SVG document.
     * @param segments The segments.
     * @return IRasterImageArgb32PixelLoader The loader.
     */
    @Override
    public IRasterImageArgb32PixelLoader createLoader(SvgDocument document, PageSegment[] segments)
    {
        SvgImporter importer = new SvgImporter();
        try
        {
            // The set size is passed to the importer as a hint, and the segment it returns gives
            // the real page size.
            segments[0] = importer.load(document, new Size2(this.getSize().getWidth(), this.getSize().getHeight()));
            // Page sizes are in points and are turned into pixels and rounded up so the image
            // covers the whole page.
            int imgWidth = ValueConverter.toInt(MathUtils.ceiling(UnitConverter.pointsToPixels(segments[0].getWidth())));
            int imgHeight = ValueConverter.toInt(MathUtils.ceiling(UnitConverter.pointsToPixels(segments[0].getHeight())));
            /* The image size comes from the loaded page, not from the size set. */
            PngImage png = new PngImage(imgWidth, imgHeight);
            // The PNG is only a pixel target that is filled by rasterize, not an image read from a
            // stream.
            png.setUsedAsLoader(true);
            return png;
        }
        finally
        {
            // The importer is disposed on every path, including when import or image creation
            // throws.
            importer.dispose();
        }
    }

    /**
     * Rasterizes the specified page to the image using the options.
     *
     * @param page The page.
     * @param image The image.
     * @param options The SVG rasterization options.
     * @param streams The streams.
     */
    @Override
    public void rasterize(PageSegment page, RasterImage image, SvgRasterizationOptions options, MemoryStream[] streams)
    {
        // No intermediate stream is made here; the page is drawn straight into the given image.
        streams[0] = null;
        SvgPageRasterizer.drawPage(page, image, options);
    }
}
