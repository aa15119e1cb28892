package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.ContextHolder;

/**
 * Reports byte sizes and offsets for regions, and also receives saved-region callbacks.
 */
public interface RegionByteCounter extends RegionSaver, ContextHolder
{

	/**
	 * Gets the byte count of the specified region.
	 * @param rect The region.
	 * @return The byte count.
	 */
	long getRegionByteCount(Rectangle rect);
	
	/**
	 * Gets the offset.
	 * @param bounds The bounds.
	 * @return The offset.
	 */
	long getRegionOffset(Rectangle bounds);
	/**
	 * Total byte count, as opposed to the count for a single region.
	 */
	long getByteCount();
}
