package com.aspose.imaging.internal.psdresources;

/**
 * This interface used for manipulation with Image Resources inside another image resources
 */
public interface ResourceArrayHolder
{
	/**
	 * Gets the array of resources.
	 * 
	 * @return array of Image Resources
	 */
	com.aspose.imaging.internal.psd.PsdImage[] getResources();

	/**
	 * Set array of resources to a holder.
	 * @param value array of resources need to set
	 */
	void setResources(com.aspose.imaging.internal.psd.PsdImage[] value);
}
