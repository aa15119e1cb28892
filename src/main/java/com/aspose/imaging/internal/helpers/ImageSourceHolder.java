package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.sources.StreamSource;

/**
 * Represents the object composition of image data with {@link StreamSource} and state of usage properties
 */
public interface ImageSourceHolder
{
	/**
	 * Image whose data this holder carries.
	 */
	com.aspose.imaging.RasterImage getImage();
	void setImage(com.aspose.imaging.RasterImage value);

	/**
	 * Gets or sets the stored stream source.
	 */
	StreamSource getSource();
	/**
	 * Primary stream source of the image data.
	 */
	void setSource(StreamSource value);
	
	/**
	 * Gets or sets the fallback stream source.
	 */
	StreamSource getFallbackSource();
	/**
	 * Alternative stream source, kept beside the primary one.
	 */
	void setFallbackSource(StreamSource value);

	/**
	 * Tells if the container is used or not. 
	 */
	boolean isEnabled();
	/**
	 * Marks whether this container is in use.
	 */
	void setEnabled(boolean value);
}
