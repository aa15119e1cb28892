/*
 * Callback that returns the bytes of one tile clipped to tile-local bounds, or null to skip it.
 */
package com.aspose.imaging.internal.tiling;

import com.aspose.imaging.Rectangle;

public interface ByteTileSource
{
	byte[] fetchBytes(int tileIndex, int tileColumn, int tileRow, Rectangle bounds);
}
