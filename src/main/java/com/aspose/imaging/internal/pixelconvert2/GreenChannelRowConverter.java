/*
 * Maps each ARGB sample to the value returned by ColorConverter.greenChannel and leaves writing
 * 16-bit little-endian words to the inherited WordRowConverter writer.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.color.ColorConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;

public class GreenChannelRowConverter extends WordRowConverter
{
	public GreenChannelRowConverter(Bitmap image, LockOptions lockMode)
	{
		super(image, lockMode);
	}

	@Override
	protected int mapSample(int sample)
	{
		return ColorConverter.greenChannel(sample);
	}
}
