/*
 * Unpacks packed 32-bit colour ints into bytes as a PixelWriter; the constructor only records the
 * row sink and settings.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.jpeg4.PixelWriter;
import com.aspose.imaging.internal.codec4.RowWriter;

class ArgbPixelPacker extends PixelWriter
{
	public ArgbPixelPacker(RowWriter sink, RenderSettings colorModel)
	{
		this.sink = sink;
		this.colorModel = colorModel;
	}

	@Override
	protected void convertPixels(int[] input, byte[] output)
	{
		// Writes four bytes per int, alpha first, so output needs 4 × input.length bytes;
		// 0x80FF0010 gives 0x80, 0xFF, 0x00, 0x10.
		int j = 0;
		for (int i = 0; i < input.length; i++)
		{
			int color = input[i];
			byte a = (byte)((color >> 24) & 0xFF);
			byte r = (byte)((color >> 16) & 0xFF);
			byte g = (byte)((color >> 8) & 0xFF);
			byte b = (byte)(color & 0xFF);
			output[j++] = a;
			output[j++] = r;
			output[j++] = g;
			output[j++] = b;
		}
	}
}
