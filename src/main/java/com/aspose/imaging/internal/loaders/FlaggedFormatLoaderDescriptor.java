/*
 * Matches a stream to one format value. canLoad probes the base stream through FormatDetector with
 * the value that getSupportedFormat returns. createInstance builds a new FlaggedFormatLoader per
 * call, and the descriptor has no fields for loaders to share.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.formatdetection.FormatDetector;

public class FlaggedFormatLoaderDescriptor implements IImageLoaderDescriptor
{
    @Override
    public long getSupportedFormat()
    {
        return 131072L;
    }

    @Override
    public boolean canLoad(StreamContainer stream, LoadOptions loadOptions)
    {
        return FormatDetector.hasFormat(stream.getBaseStream(), 131072L, null);
    }

    @Override
    public IImageLoader createInstance()
    {
        return new FlaggedFormatLoader();
    }
}
