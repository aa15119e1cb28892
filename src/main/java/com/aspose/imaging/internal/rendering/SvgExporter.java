/*
 * Writes exported SVG pages to the stream the exporter holds. writePage turns a page segment into
 * SVG text through SvgImageWriter, encodes it as ASCII bytes, and then either copies those bytes
 * straight to the output or hands them to writeRasterized. writeRasterized needs an SvgImage to
 * rasterize, so when the given image is not one it rebuilds one from the SVG bytes. It closes only
 * the image it created itself and leaves the caller's image open. The rasterization options object
 * it builds is closed on every path.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.Image;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.imageformats.SvgImageException;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.parsing.ElementHandler2;
import com.aspose.imaging.internal.parsing.SvgImageWriter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * The Class SvgExporter.
 */
public class SvgExporter
{
    /**
     * The output stream.
     */
    private final Stream output;

    /**
     * The stored document.
     */
    private final ElementHandler2 settings;

    /**
     * Initializes a new instance of the {@link SvgExporter} class.
     *
     * @param stream   The stream.
     * @param document The document.
     * @throws ArgumentNullException Thrown when the stream argument is null.
     */
    public SvgExporter(Stream stream, ElementHandler2 document)
    {
        this.output = stream;
        this.settings = document;
        // A null document is accepted; only the stream is required.
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
    }

    /**
     * The Method writes the page.
     *
     * @param page     The page.
     * @param firstpage The first page.
     * @param image    The image.
     * @param options  The options.
     * @throws ArgumentNullException page.
     */
    public final void writePage(PageSegment page, boolean firstpage, SvgImage image, VectorRasterizationOptions options)
    {
        if (page == null)
        {
            throw new ArgumentNullException("page");
        }

        // The settings document given to the constructor is reused for every page, and firstpage
        // is passed through unchanged.
        String svg = SvgImageWriter.exportSvg(page, false, this.settings, firstpage);
        // The whole page is encoded into one buffer before any byte reaches the output, so an
        // export that throws writes nothing.
        byte[] buffer = AsciiEncoding2.getInstance().getBytes(svg);
        // When RasterHelper.isEvaluation reports true for the image, the plain SVG bytes are not
        // written, and their rasterized form goes to the output instead.
        if (!RasterHelper.isEvaluation(image))
        {
            this.output.write(buffer, 0, buffer.length);
        }
        else
        {
            writeRasterized(image, buffer, this.output, options);
        }
    }

    /**
     * Writes the rasterized.
     *
     * @param image   The image.
     * @param stream  The svg content bytes.
     * @param output  The output stream.
     * @param options The options.
     */
    public static void writeRasterized(
        Image image,
        byte[] stream,
        Stream output,
        VectorRasterizationOptions options)
    {
        if (image == null)
        {
            throw new SvgImageException("Image can not be empty");
        }

        // tryCast gives null for an image that is not an SvgImage, which selects the reload branch
        // below.
        SvgImage svg = ValueConverter.tryCast(image, SvgImage.class);
        SvgRasterizationOptions rasterizationOptions = new SvgRasterizationOptions();
        // With null options the fresh defaults stay; otherwise the settings are copied onto the
        // new object, so the setPageSize call below never touches the caller's options.
        if (options != null)
        {
            options.copyTo(rasterizationOptions);
        }
        
        try
        {
            // The page size always comes from the source image and overrides any page size copied
            // from the options.
            rasterizationOptions.setPageSize(Size.to_SizeF(image.getSize()));
            // Marks ownership: it is true only when the SvgImage was loaded here and therefore
            // must be closed here.
            boolean disposeImage = false;
            if (svg == null)
            {
                MemoryStream streamToLoad = new MemoryStream();
                try
                {
                    streamToLoad.write(stream, 0, stream.length);
                    // Rewinds the stream so fromStream reads the bytes just written from their
                    // start.
                    streamToLoad.setPosition(0);
                    SvgImage loaded = SvgImage.fromStream(streamToLoad);
                    loaded.initFromPath(image.getTag());
                    svg = loaded;
                    disposeImage = true;
                }
                finally
                {
                    streamToLoad.dispose();
                }
            }

            try
            {
                svg.applyRasterizationOptions(rasterizationOptions);
                // A missing raster ends with the same exception as a null input image, and the
                // finally blocks still close the loaded image and the options.
                RasterImage rst = (RasterImage) svg.getImage();
                if (rst == null)
                {
                    throw new SvgImageException("Image can not be empty");
                }

                SvgOptions options2 = new SvgOptions();
                options2.setVectorRasterizationOptions(rasterizationOptions);
                SvgImage.writeRasterToStream(output, rst, options2, image.getBounds());
            }
            finally
            {
                if (disposeImage)
                {
                    svg.close();
                }
            }
        }
        finally
        {
            rasterizationOptions.close();
        }
    }
}
