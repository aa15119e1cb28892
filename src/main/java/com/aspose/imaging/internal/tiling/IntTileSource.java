/*
 * Callback that returns the ARGB ints of one tile clipped to tile-local bounds, or null to skip
 * it.
 */
package com.aspose.imaging.internal.tiling;

import com.aspose.imaging.Rectangle;

public interface IntTileSource
{
	int[] fetchInts(int tileIndex, int tileColumn, int tileRow, Rectangle bounds);
}
