/*
 * Unpacks each packed ARGB int into three bytes, red, green and blue, discarding the alpha byte,
 * so 0x80FF4020 becomes FF 40 20.
 */
package com.aspose.slides.internal.pixelconvert;

import com.aspose.slides.internal.imaging.ScanlineEncoder;

public class RgbConverter extends PixelConverter
{
	public RgbConverter(ScanlineEncoder encoder)
	{
		super(encoder);
	}

	@Override
	protected byte[] convert(int[] pixels)
	{
		byte[] buffer = new byte[pixels.length * 3];
		int offset = 0;
		for (int i = 0; i < pixels.length; i++, offset += 3)
		{
			int val = pixels[i];
			buffer[offset + 0] = (byte)((val >> 16) & 0xff);
			buffer[offset + 1] = (byte)((val >> 8) & 0xff);
			buffer[offset + 2] = (byte)(val & 0xff);
		}
		return buffer;
	}
}
