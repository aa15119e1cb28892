package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.IImageLoaderDescriptor;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emf.EmfStreamLoader;
import com.aspose.imaging.internal.support.TraceWriter;

/**
 * Image loader descriptor
 */
public class EmfLoaderDescriptor implements IImageLoaderDescriptor
{
	/**
     * Gets the supported format.
     */
	@Override
	public long getSupportedFormat()
	{
		return 4096L;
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
		// Any runtime failure during the trial load counts as "cannot load" and is only traced,
		// never rethrown.
		boolean result = false;
	    try
	    {
	        // The trial load must start at the first byte of the stream.
	        sourceStream.seekBegin();
	        EmfStreamLoader streamLoader = new EmfStreamLoader(sourceStream);
	        result = streamLoader.loadImage(options);
	    }
	    catch (RuntimeException ex)
	    {
	    	TraceWriter.writeMessage(StringUtils2.concat(new String[]{"Exception on EmfLoaderDescriptor.CanLoad: ", ex.toString()}));
	    }
	    // The stream is rewound whether the trial load passed or threw, so the next descriptor or
	    // the loader starts at offset zero.
	    sourceStream.seekBegin();
	    return result;
	}

	/**
     * Creates loader instance.
     *
     * @return The instance.
     */
	@Override
	public IImageLoader createInstance()
	{
	    return new EmfLoader();
	}
}
