package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.gifpixels.GifScreenDescriptor;

/**
 * The Gif loader descriptor
 */
public class GifLoaderDescriptor implements IImageLoaderDescriptor
{
    /**
     * Gets the supported format.
     */
    @Override
    public long getSupportedFormat()
    {
        // Format flag of this descriptor, a single bit (2^2).
        return 4L;
    }

    /**
     * Check the ability to load.
     *
     * @param sourceStream The source stream.
     * @param options      The image load options.
     * @return The possibility of loading.
     */
    @Override
    public boolean canLoad(StreamContainer sourceStream, LoadOptions options)
    {
        // A non-null screen descriptor from a header-only read means the stream looks like a GIF.
        return GifScreenDescriptor.read(sourceStream, true) != null;
    }

    /**
     * Creates loader instance.
     *
     * @return The instance.
     */
    @Override
    public IImageLoader createInstance()
    {
        return new GifLoader();
    }
}
