package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.jpeg2000codec.Jpeg2000DecoderContext;

/**
 * Class for Jpeg2000 image loader descriptor
 */
public class Jpeg2000LoaderDescriptor implements IImageLoaderDescriptor
{
    /**
     * Gets the supported format.
     */
    @Override
    public long getSupportedFormat()
    {
        // Format flag of this descriptor, a single bit (2^9).
        return 512L;
    }

    /**
     * Check the ability to load.
     *
     * @param sourceStream The source stream.
     * @param options The image load options.
     * @return The possibility of loading.
     */
    @Override
    public boolean canLoad(StreamContainer sourceStream, LoadOptions options)
    {
        int[] refType = new int[] { 0};
        // Only the boolean header check is used here; the detected file type is discarded.
        return Jpeg2000DecoderContext.readFileHeader(sourceStream.getBaseStream(), false, refType);
    }

    /**
     * Creates loader instance.
     *
     * @return The instance.
     */
    @Override
    public IImageLoader createInstance()
    {
        return new Jpeg2000Loader();
    }
}
