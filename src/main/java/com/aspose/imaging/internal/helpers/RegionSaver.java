package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;

/**
 * Callback raised for each saved region of pixels.
 */
public interface RegionSaver
{
	/**
	 * Method that is called when a region is saved
	 * @param bounds The bounds of the saved region.
	 */
	void saveRegion(final Rectangle bounds);
}
