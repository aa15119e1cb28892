/*
 * Turns each packed ARGB int into two bytes: a weighted grey level followed by the unchanged
 * alpha.
 */
package com.aspose.slides.internal.pixelconvert;

import com.aspose.slides.internal.imaging.ScanlineEncoder;
import com.aspose.slides.ms.System.MathHelper;

public class GrayAlphaConverter extends PixelConverter
{
	public GrayAlphaConverter(ScanlineEncoder encoder)
	{
		super(encoder);
	}

	@Override
	protected byte[] convert(int[] pixels)
	{
		byte[] buffer = new byte[pixels.length * 2];
		int offset = 0;
		for (int i = 0; i < pixels.length; i++, offset += 2)
		{
			int val = pixels[i];
			int alpha = (val >> 24) & 0xff;
			// The weights 0.21, 0.71 and 0.07 sum to 0.99, so pure white gives 252.45, which is
			// clamped to 0-255 and cast to 252.
			buffer[offset] = (byte)MathHelper.max(0.0, MathHelper.min(255.0,
			0.21 * ((val >> 16) & 0xff) + 0.71 * ((val >> 8) & 0xff) + 0.07 * (val & 0xff)));
			buffer[offset + 1] = (byte)alpha;
		}
		return buffer;
	}
}
