/*
 * Wraps an SVG document as an ARGB pixel source, backed by a PngImage buffer sized to the SVG. The
 * constructor and setBounds both run initialize, which takes the size from the SVG or, when either
 * side is zero, from a rendered page, and then allocates a new buffer. Pixel and raw-data reads
 * are passed straight to that buffer, and rasterize draws a freshly rendered page from a copy of
 * the source into it.
 */
package com.aspose.imaging.internal.svgpixels;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.imageformats.SvgImageException;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.imageloadoptions.SvgLoadOptions;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.rendering.SvgUtils;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.svgmodel.SvgDocument;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SvgPixelLoader implements IRasterImageArgb32PixelLoader
{
    /**
     * May be any LoadOptions; when it is not SvgLoadOptions, createDocument uses 0 for both
     * default dimensions.
     */
    private final LoadOptions loadOptions;
    private final SvgDocument source;
    /**
     * Replaced on each initialize call, so a call to setBounds discards any pixels rasterized
     * before it.
     */
    private IRasterImageArgb32PixelLoader pixelLoader;
    private int width;
    private int height;
    /**
     * Only setDocument assigns this; createDocument returns a new page without storing it here.
     */
    private PageSegment document;

    public SvgPixelLoader(SvgDocument source, LoadOptions loadOptions)
    {
        this.loadOptions = loadOptions;
        this.source = source;
        this.initialize();
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final int getHeight()
    {
        return this.height;
    }

    public final PageSegment getDocument()
    {
        return this.document;
    }

    public final void setDocument(PageSegment value)
    {
        this.document = value;
    }

    public RasterImage getRasterImage()
    {
        // After construction, pixelLoader holds the PngImage made by initialize, so this cast
        // finds a RasterImage.
        RasterImage image = ValueConverter.tryCast(this.pixelLoader, RasterImage.class);
        if (image == null)
        {
            throw new SvgImageException("Failed to cast data loader to rasterImage");
        }

        return image;
    }

    @Override
    public boolean isRawDataAvailable()
    {
        return this.pixelLoader.isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings()
    {
        return this.pixelLoader.getRawDataSettings();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader loader)
    {
        this.pixelLoader.loadPartialArgb32Pixels(rectangle.Clone(), loader);
    }

    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader loader)
    {
        this.pixelLoader.loadRawData(rectangle.Clone(), rawDataSettings, loader);
    }

    public void rasterize(VectorRasterizationOptions rasterizationOptions)
    {
        // Yields null when the options are not SvgRasterizationOptions.
        SvgRasterizationOptions options = ValueConverter.tryCast(rasterizationOptions, SvgRasterizationOptions.class);

        SvgUtils.rasterizePage(this.createDocument(), getRasterImage(), options);
    }

    private void initialize()
    {
        Size svgSize = SvgUtils.getSvgSize(this.source);
        // For example, an SVG with a declared width of 0 is sized from the rendered page's rounded
        // width and height instead.
        if (((svgSize.getWidth() == 0) || (svgSize.getHeight() == 0)))
        {
            PageSegment doc = this.createDocument();
            svgSize = new Size(doc.getRoundedWidth(), doc.getRoundedHeight());
        }

        this.width = svgSize.getWidth();
        this.height = svgSize.getHeight();

        this.pixelLoader = new PngImage(svgSize.getWidth(), svgSize.getHeight());
    }

    public final PageSegment createDocument()
    {
        SvgLoadOptions svgLoadOptions = ValueConverter.tryCast(this.loadOptions, SvgLoadOptions.class);

        int defaultWidth = (svgLoadOptions == null) ? 0 : svgLoadOptions.getDefaultWidth();
        int defaultHeight = (svgLoadOptions == null) ? 0 : svgLoadOptions.getDefaultHeight();

        // Renders a copy of the source, so each call reflects the current source, including any
        // resize done by setBounds.
        return SvgUtils.renderSvgPage(this.source.copy(), defaultWidth, defaultHeight);
    }

    public final void setBounds(int x, int y, int width, int height)
    {
        // Resizes the source in place; initialize then reads the new size and allocates a buffer
        // to match it.
        SvgUtils.resizeSvg(this.source, x, y, width, height);

        this.initialize();
    }
}
