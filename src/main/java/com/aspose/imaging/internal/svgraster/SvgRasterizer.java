package com.aspose.imaging.internal.svgraster;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.internal.svgdom.SvgDocument;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The SVG rasterizer.
 * <p>
 * This interface lets implementations draw the page into an image.
 */
public interface SvgRasterizer
{
    /**
     * Creates the loader which should be opened according to size and options defined in the document.
     *
     * @param document The SVG document.
     * @param segments The segment.
     * @return IRasterImageArgb32PixelLoader The loader.
     */
    IRasterImageArgb32PixelLoader createLoader(SvgDocument document, PageSegment[] segments);

    /**
     * Rasterizes the specified page to the image using the options.
     *
     * @param page The page.
     * @param image The image.
     * @param options The SVG rasterization options.
     * @param streams The streams.
     */
    void rasterize(PageSegment page, RasterImage image, SvgRasterizationOptions options, MemoryStream[] streams);
}
