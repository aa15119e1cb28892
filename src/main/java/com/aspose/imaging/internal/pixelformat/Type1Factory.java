/*
 * Loader factory with resource id 1 that builds a PsdRasterLoader and passes every argument
 * through unchanged. PixelDecoderBase reads the id into its descriptor and calls create with its
 * own writer.
 */
package com.aspose.imaging.internal.pixelformat;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.LoaderFactory;
import com.aspose.imaging.internal.imageresources.PsdRasterLoader;
import com.aspose.imaging.internal.imageresources.ScanlineWriter;
import com.aspose.imaging.internal.imageresources.StreamBackedPixelLoader;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.sources.StreamSource;

public class Type1Factory implements LoaderFactory
{
    @Override
    public short getResourceId()
    {
        // This id becomes part of each PixelFormatSpec built by a handler that is given this
        // factory.
        return 1;
    }

    @Override
    public StreamBackedPixelLoader create(
            StreamContainer stream,
            long contentOffset,
            PsdHeader header,
            ScanlineWriter codec,
            StreamSource indexedSource,
            StreamSource fallbackSource,
            LoadOptions loadOptions)
    {
        // Arguments are forwarded in the order they arrive; codec is the ScanlineWriter chosen by
        // the calling handler.
        return new PsdRasterLoader(
                stream,
                contentOffset,
                header,
                codec,
                indexedSource,
                fallbackSource,
                loadOptions);
    }
}
