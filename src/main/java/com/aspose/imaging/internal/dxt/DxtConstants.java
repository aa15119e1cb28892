/*
 * Shared DXT1 geometry: 4x4 blocks of 16 pixels, 8 bytes each, and a divisor of 3 for one-third
 * interpolation.
 */
package com.aspose.imaging.internal.dxt;

public final class DxtConstants
{
	public static final int BLOCK_WIDTH = 4;
	public static final int PIXELS_PER_BLOCK = 16;
	public static final int BLOCK_HEIGHT = 4;
	public static final int INTERPOLATION_DIVISOR = 3;
	public static final int BYTES_PER_BLOCK = 8;

	private DxtConstants()
	{
	}
}
