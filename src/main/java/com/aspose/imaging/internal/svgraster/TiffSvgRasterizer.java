/*
 * Renders an SVG page segment to an in-memory TIFF and serves it as a pixel loader. createLoader
 * imports the document and returns an empty TIFF image the size of the page, rounded up, marked as
 * used as a loader. The first rasterize call draws the page through an intermediate stream and
 * bitmap, encodes it as TIFF into a memory buffer and loads that buffer as an image. Later calls
 * return the same cached buffer through streams[0].
 */
package com.aspose.imaging.internal.svgraster;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.SvgImageException;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.TiffImage;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.helpers.StreamContainerFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.svgdom.SvgDocument;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.rendering.PageRenderer;
import com.aspose.imaging.internal.svg.SvgImporter;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The SVG raster image to TIFF.
 */
public class TiffSvgRasterizer implements SvgRasterizer
{
    /**
     * Both fields are set by the first successful rasterize and then reused; while either is null,
     * rasterize rebuilds them.
     */
    private IRasterImageArgb32PixelLoader loader;
    private MemoryStream buffer;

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
        // An empty size is passed, so the segment's own width and height fix the TIFF size; the
        // segment goes back to the caller through segments[0].
        segments[0] = importer.load(document, Size2.Empty.Clone());
        // Width and height are rounded up, so a page 100.2 units wide gives an image 101 pixels
        // wide.
        Size imgSize = new Size(ValueConverter.toInt(MathUtils.ceiling((double) segments[0].getWidth())), ValueConverter.toInt(MathUtils.ceiling((double) segments[0].getHeight())));
        TiffImage tiff = new TiffImage(new TiffFrame(new TiffOptions(15), imgSize.getWidth(), imgSize.getHeight()));
        tiff.setUsedAsLoader(true);
        return tiff;
    }

    /**
     * Rasterizes the specified page into a cached TIFF stream.
     *
     * @param page The page.
     * @param image The image.
     * @param options The SVG rasterization options.
     * @param streams The streams.
     */
    @Override
    public void rasterize(PageSegment page, RasterImage image, SvgRasterizationOptions options, MemoryStream[] streams)
    {
        // A failed load leaves loader null even when buffer was already set, so the next call
        // redoes the whole render.
        if (loader == null || buffer == null)
        {
            StreamContainer svgStream = StreamContainerFactory.create(0L);
            try
            {
                PageRenderer.writePage(page, svgStream.getBaseStream());
                // Rewinds the stream filled by writePage so that the image load reads it from the
                // start.
                svgStream.setPosition(0L);
                BaseImage im = BaseImage.loadStream(svgStream.getBaseStream(), false);
                try
                {
                    Bitmap image2 = new Bitmap(im);
                    try
                    {
                        GraphicsRenderer render = GraphicsRenderer.createPrimary(image2);
                        // Applies the background color, then draws the loaded image over the full
                        // bitmap area.
                        render.applyState(ArgbColor.getBackground());
                        render.drawRectInt(im, 0, 0, im.getWidth(), im.getHeight());
                        buffer = new MemoryStream();
                        ImageFormat format = ImageFormat.getTiff();
                        image2.saveInFormat(buffer, format);
                        // Rewinds the encoded TIFF before it is loaded back as an image.
                        buffer.setPosition(0L);
                        loader = ValueConverter.tryCast(Image.loadStreamFromStart(buffer), IRasterImageArgb32PixelLoader.class);
                        // An image that does not load as an ARGB pixel loader ends the call with
                        // SvgImageException.
                        if (loader == null)
                        {
                            throw new SvgImageException(StringUtils2.format("Failed to load {0} source image", new Object[]{format}));
                        }
                    }
                    finally
                    {
                        // The bitmap, the intermediate image and the temporary stream are released
                        // on every path, while the TIFF buffer and the loaded image stay in the
                        // fields.
                        image2.dispose();
                    }
                }
                finally
                {
                    im.dispose();
                }
            }
            finally
            {
                svgStream.close();
            }
        }

        // Each call hands back the same cached buffer.
        streams[0] = buffer;
    }

}
