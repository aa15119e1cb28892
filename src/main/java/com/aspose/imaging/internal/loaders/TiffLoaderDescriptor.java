package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.cmxreader4.CmxRasterImageReader;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Image loader descriptor.
 */
public class TiffLoaderDescriptor implements IImageLoaderDescriptor
{
	/**
     * Gets the supported format.
     */
	@Override
	public final long getSupportedFormat()
	{
		// Format flag of this descriptor, a single bit (2^20), so each loader descriptor keeps one
		// distinct bit of the format mask.
		return 1048576L;
	}

	/**
     * Check the ability to load.
     *
     * @param sourceStream The source stream.
     * @param options The image load options.
     * @return The possibility of loading.
     */
	@Override
	public final boolean canLoad(StreamContainer sourceStream, LoadOptions options)
	{
	    // The signature check reads from the base stream's current position and does not rewind it
	    // afterwards.
	    return CmxRasterImageReader.checkSignature(new DataInput(sourceStream.getBaseStream()));
	}

	/**
     * Creates loader instance.
     *
     * @return The instance.
     */
	@Override
	public final IImageLoader createInstance()
	{
	    return new TiffLoader();
	}
}
