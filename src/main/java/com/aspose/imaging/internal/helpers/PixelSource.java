package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.system.SerializableAttribute;

/**
 * Helper class to wrap a raw pixel source.
 */
@SerializableAttribute
public abstract class PixelSource
{
	/**
	 * Gets pixel source.
	 *
	 * @return The source.
	 */
	public abstract Object getValue();

	/**
	 * Gets the actual number of the pixel values.
	 */
	public abstract int getCount();
}
