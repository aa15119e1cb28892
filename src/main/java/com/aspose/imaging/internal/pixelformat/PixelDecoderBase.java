/*
 * Shared base for the pixel-format handlers: a subclass fixes a color mode value and bit depth and
 * supplies the ScanlineWriter. The LoaderFactory passed in decides the resource id and the loader
 * type. getDescriptor reports that combination, and createIndexed builds a writer from the palette
 * and hands it, with the stream arguments, to the factory.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.PaletteLoaderFactory;
import com.aspose.imaging.internal.imageresources.PixelFormatSpec;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.imageresources.StreamBackedPixelLoader;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.sources.StreamSource;

public abstract class PixelDecoderBase implements PaletteLoaderFactory
{
    /**
     * Built once in the constructor from the color mode value, the factory's resource id and the
     * bit depth.
     */
    private final PixelFormatSpec descriptor;

    private final LoaderFactory loader;

    protected PixelDecoderBase(short apsdColorModeValue, int bitsPerPixel, LoaderFactory loader)
    {
        descriptor = new PixelFormatSpec(apsdColorModeValue, loader.getResourceId(), bitsPerPixel);
        this.loader = loader;
    }

    @Override
    public PixelFormatSpec getDescriptor()
    {
        return descriptor;
    }

    @Override
    public StreamBackedPixelLoader createIndexed(
            StreamContainer stream,
            long contentOffset,
            PsdHeader header,
            IColorPalette palette,
            StreamSource indexedSource,
            StreamSource fallbackSource,
            LoadOptions loadOptions)
    {
        // The subclass supplies the writer; each handler shown creates a new one on every call.
        ScanlineWriter scanlineWriter = createCodec(palette);
        StreamBackedPixelLoader pixelLoader = loader.create(
                stream,
                contentOffset,
                header,
                scanlineWriter,
                indexedSource,
                fallbackSource,
                loadOptions);
        pixelLoader.release();
        return pixelLoader;
    }

    /**
     * Only the color mode 2 handler among those shown uses the palette; the others ignore it.
     */
    protected abstract ScanlineWriter createCodec(IColorPalette palette);
}
