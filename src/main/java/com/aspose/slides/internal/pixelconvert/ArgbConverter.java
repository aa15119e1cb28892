/*
 * Unpacks each packed 32-bit ARGB int into four bytes ordered red, green, blue, alpha, so
 * 0x80FF4020 becomes FF 40 20 80.
 */
package com.aspose.slides.internal.pixelconvert;

import com.aspose.slides.internal.imaging.ScanlineEncoder;

public class ArgbConverter extends PixelConverter
{
	public ArgbConverter(ScanlineEncoder encoder)
	{
		super(encoder);
	}

	@Override
	protected byte[] convert(int[] pixels)
	{
		// Four output bytes per pixel, kept in input order.
		byte[] buffer = new byte[pixels.length * 4];
		int offset = 0;
		for (int i = 0; i < pixels.length; i++, offset += 4)
		{
			int val = pixels[i];
			buffer[offset + 3] = (byte)((val >> 24) & 0xff);
			buffer[offset + 0] = (byte)((val >> 16) & 0xff);
			buffer[offset + 1] = (byte)((val >> 8) & 0xff);
			buffer[offset + 2] = (byte)(val & 0xff);
		}
		return buffer;
	}
}
