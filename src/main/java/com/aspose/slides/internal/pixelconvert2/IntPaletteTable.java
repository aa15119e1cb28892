/*
 * Builds a lookup from every possible packed index byte to the four-byte pixels it expands to,
 * using an int palette with alpha in the top byte.
 */
package com.aspose.slides.internal.pixelconvert2;

public class IntPaletteTable extends IndexedColorConverter
{
	@Override
	protected byte[][] buildTable(int[] palette)
	{
		byte[][] table = new byte[256][];

		int rowBytes = this.bytesPerEntry * this.pixelsPerByte;
		for (int value = 0; value < 256; value++)
		{
			table[value] = new byte[rowBytes];

			int pos = 0;
			for (int pixel = 0; pixel < this.pixelsPerByte; pixel++)
			{
				// Indexes are taken from the most significant bits first. For example, with
				// bitsPerIndex 4 and indexMask 15, byte 0xA3 yields palette entries 10 and then 3.
				int color = palette[value >> 8 - (pixel + 1) * this.bitsPerIndex & this.indexMask];
				byte alpha = (byte) (color >> 24);
				byte red = (byte) (color >> 16 & 0xFF);
				byte green = (byte) (color >> 8 & 0xFF);
				byte blue = (byte) (color & 0xFF);
				// Each color is stored blue, green, red, alpha.
				table[value][pos++] = blue;
				table[value][pos++] = green;
				table[value][pos++] = red;
				table[value][pos++] = alpha;
			}
		}

		return table;
	}
}
