/*
 * Passes RGB samples through unchanged: convert copies the input bytes as they are, and toBytes
 * unpacks each int pixel into three bytes.
 */
package com.aspose.imaging.internal.jpeg.colorconversion;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.jpeg.JpegPartialPixelLoader;

public class Rgb24ColorConverter extends JpegPartialPixelLoader
{
	public Rgb24ColorConverter(IPartialRawDataLoader rawLoader)
	{
		this.rawLoader = rawLoader;
		this.pixelFormat = PixelDataFormat.getRgb24BppPng();
	}

	@Override
	protected void convert(byte[] input, byte[] output)
	{
		// Copies input.length bytes, so output must be at least that long.
		System.arraycopy(input, 0, output, 0, input.length);
	}

	@Override
	protected byte[] toBytes(int[] pixels)
	{
		byte[] bytes = new byte[pixels.length * 3];
		int outputCursor = 0;
		for (int i = 0; i < pixels.length; i++)
		{
			// Red comes from bits 16-23, then green, then blue; the top byte is dropped.
			bytes[outputCursor++] = (byte)(pixels[i] >> 16 & 0xff);
			bytes[outputCursor++] = (byte)(pixels[i] >> 8 & 0xff);
			bytes[outputCursor++] = (byte)(pixels[i] & 0xff);
		}

		return bytes;
	}
}
