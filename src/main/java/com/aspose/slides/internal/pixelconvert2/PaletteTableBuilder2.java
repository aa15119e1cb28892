/*
 * Builds the 256-row lookup used by IndexedColorConverter: each row holds red, green, blue and
 * alpha bytes for every pixel packed in that source byte.
 */
package com.aspose.slides.internal.pixelconvert2;

public class PaletteTableBuilder2 extends IndexedColorConverter
{
	@Override
	protected byte[][] buildTable(int[] paletteEntries)
	{
		byte[][] table = new byte[256][];
		int size = bytesPerPixel * sourcePixelsPerByte;
		for (int index = 0; index < 256; index++)
		{
			table[index] = new byte[size];
			int offset = 0;
			for (int pixel = 0; pixel < sourcePixelsPerByte; pixel++)
			{
				// The leftmost pixel comes from the high bits; with 4-bit indices, pixel 0 is
				// index>>4 and pixel 1 is index&15.
				int color = paletteEntries[(index >> (8 - (pixel + 1) * bitsPerPixelItem)) & indexMask];
				byte a = (byte) (color >> 24);
				byte r = (byte) ((color >> 16) & 0xff);
				byte g = (byte) ((color >> 8) & 0xff);
				byte b = (byte) (color & 0xff);
				table[index][offset++] = r;
				table[index][offset++] = g;
				table[index][offset++] = b;
				table[index][offset++] = a;
			}
		}

		return table;
	}
}
