/*
 * Links one format value to its loader. canLoad asks FormatDetector whether the base stream holds
 * the same value that getSupportedFormat reports. createInstance returns a new
 * ExtendedFormatLoader on every call.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.formatdetection.FormatDetector;

public class ExtendedFormatLoaderDescriptor implements IImageLoaderDescriptor
{
    @Override
	public final long getSupportedFormat()
	{
		return 2097152L;
	}

    @Override
	public final boolean canLoad(StreamContainer stream, LoadOptions loadOptions)
	{
		return FormatDetector.hasFormat(stream.getBaseStream(), 2097152L, null);
	}

    @Override
	public final IImageLoader createInstance()
	{
		return new ExtendedFormatLoader();
	}
}
