/*
 * Maps pixel positions inside 4x4 blocks to image coordinates and to flat row-major array indices.
 */
package com.aspose.imaging.internal.dxt;

import com.aspose.imaging.internal.graphics.PointDefaults;

public final class DxtBlockMath
{
	public static PointDefaults blockPosition(int blockX, int blockY, int pixelIndex)
	{
		// Pixels run row-major within the block: blockX 2, blockY 1, pixel 6 gives (10, 5).
		return new PointDefaults(blockX * DxtConstants.BLOCK_WIDTH + pixelIndex % DxtConstants.BLOCK_WIDTH, blockY * DxtConstants.BLOCK_HEIGHT + pixelIndex / DxtConstants.BLOCK_WIDTH);
	}

	public static int toIndex(PointDefaults point, int w)
	{
		return point.getY() * w + point.getX();
	}

	public static int blockCount(int pixelCount)
	{
		// Rounds up to whole 4-pixel blocks: 4 gives 1, 5 gives 2.
		return (pixelCount - 1) / 4 + 1;
	}

	private DxtBlockMath()
	{
	}
}
