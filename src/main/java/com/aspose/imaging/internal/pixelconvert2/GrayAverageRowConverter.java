/*
 * Maps each ARGB sample to a palette entry chosen by the rounded mean of its red, green and blue
 * channels.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.metafile.Palette;

public class GrayAverageRowConverter extends WordRowConverter
{
	public GrayAverageRowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected int mapSample(int value)
	{
		int red = value >> 16 & 0xFF;
		int green = value >> 8 & 0xFF;
		int blue = value & 0xFF;
		// The rounded mean lies in 0..255, so (10, 20, 31) gives round(20.33) = 20.
		int gray = Math.round((float) (red + green + blue) / 3);
		return Palette.ARGB256_PALETTE[gray];
	}
}
