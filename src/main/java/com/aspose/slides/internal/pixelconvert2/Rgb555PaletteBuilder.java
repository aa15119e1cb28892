/*
 * Builds a 256-row lookup table that maps a byte of packed palette indices to little-endian 16-bit
 * pixels, with five bits each for red, green and blue and two bytes per pixel.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.conversion.TypeChecks;

public class Rgb555PaletteBuilder extends IndexedColorConverter {
	@Override
	protected byte[][] buildTable(int[] pallette) {
		byte[][] destination = new byte[256][];
		int indentDepth = bytesPerEntry * pixelsPerByte;

		for (int i = 0; i < 256; i++) {
			destination[i] = new byte[indentDepth];

			for (int j = 0, k = 0; k < pixelsPerByte; k++) {
				// Indices come from the high bits down, read as (i >> (8 - (k + 1) * srcBits)) &
				// indexMask.
				int nextPallete = pallette[i >> 8 - (k + 1) * srcBits & indexMask];
				// Pack the palette colour into 5 bits per channel, little-endian.
				int packed =
						(0x1f & TypeChecks.toInt(((nextPallete) & 0xff) / 8.225806451612904 + 0.5, 14)) |
										(0x1f & TypeChecks.toInt(((nextPallete >> 8) & 0xff) / 8.225806451612904 + 0.5,
														14)) << 5 |
										(0x1f & TypeChecks.toInt(((nextPallete >> 16) & 0xff) / 8.225806451612904 + 0.5,
														14)) << 10;

				// A channel of 128 becomes 128 / 8.2258... + 0.5, about 16.06, so 16; red 128
				// alone then packs as 16 << 10 = 0x4000, stored as the bytes 0x00, 0x40.
				destination[i][j++] = (byte) (packed & 0xff);
				destination[i][j++] = (byte) ((packed & 0xff00) >> 8);
			}
		}
		return destination;
	}
}
