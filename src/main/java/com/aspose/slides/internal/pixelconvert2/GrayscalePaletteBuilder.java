/*
 * Builds a 256-row lookup table that turns a byte of packed palette indices into gray pixels of
 * three equal bytes each, using a weighted sum of the palette colour's red, green and blue.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class GrayscalePaletteBuilder extends IndexedColorConverter
{
	@Override
	protected byte[][] buildTable(int[] pallette)
	{
		byte[][] destination = new byte[256][];
		int indentDepth = bytesPerEntry * pixelsPerByte;

		// One table row per possible source byte value.
		for (int i = 0; i < 256; ++i)
		{
			destination[i] = new byte[indentDepth];

			int j = 0;
			for (int k = 0; k < pixelsPerByte; ++k)
			{
				// Java precedence reads this as (i >> (8 - (k + 1) * srcBits)) & indexMask, taking
				// indices from the high bits down; with srcBits 2 and indexMask 3 the byte
				// 0b11100100 yields indices 3, 2, 1, 0.
				int currentPallete = pallette[i >> 8 - (k + 1) * srcBits & indexMask];

				// Pure red 0xFF0000 gives 0.2126 * 255, about 54.2, before conversion to byte.
				byte gray = TypeChecks.toByte(0.2126*((byte)((currentPallete >> 16) & 0xff) & 0xff) + 0.7152*((byte)((currentPallete >> 8) & 0xff) & 0xff) + 0.0722*((byte)(currentPallete & 0xff) & 0xff), 14);

				destination[i][j++] = gray;
				destination[i][j++] = gray;
				destination[i][j++] = gray;
			}
		}

		return destination;
	}
}
