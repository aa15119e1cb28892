/*
 * Reduces each packed ARGB int to one grey byte from 0.21 red, 0.71 green and 0.07 blue, dropping
 * alpha.
 */
package com.aspose.slides.internal.pixelconvert;

import com.aspose.slides.internal.imaging.ScanlineEncoder;
import com.aspose.slides.ms.System.MathHelper;

public class GrayConverter extends PixelConverter
{
	public GrayConverter(ScanlineEncoder encoder)
	{
		super(encoder);
	}

	@Override
	protected byte[] convert(int[] pixels)
	{
		byte[] buffer = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++)
		{
			int val = pixels[i];
			// The clamp keeps the weighted sum within 0-255 before the cast; white yields 252.
			buffer[i] = (byte)MathHelper.max(0.0, MathHelper.min(255.0,
			0.21 * ((val >> 16) & 0xff) + 0.71 * ((val >> 8) & 0xff) + 0.07 * (val & 0xff)));
		}
		return buffer;
	}
}
