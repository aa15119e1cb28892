package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.internal.emf.EmfStreamLoader;

/**
 * <b>Enhanced Metafile Format (EMF)</b> image loader.
 */
public class EmfLoader implements IImageLoader
{
	/**
     * Loads the image from source stream.
     *
     * @param sourceStream The source stream.
     * @param options The image load options.
     * @return The loaded image.
     */
	@Override
	public Image load(StreamContainer sourceStream, LoadOptions options)
	{
	    EmfImage emfImage;
	    // Loading and tagging are done under the container's sync root so the shared stream is not
	    // moved by another reader meanwhile.
	    synchronized (sourceStream.getSyncRoot()) {
	        EmfStreamLoader streamLoader = new EmfStreamLoader(sourceStream);
	        emfImage = (EmfImage)streamLoader.getImage();

	        if((options != null) && (options.getUserData() != null)) {
	            emfImage.setTag(options.getUserData());
	        }
	    }
	    return emfImage;
	}
}
