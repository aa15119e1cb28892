/*
 * Turns three planes of luma and chroma into three bytes per pixel, using the integer offsets in
 * YCbCrTables and a palette byte table from TableCache. Each output byte is looked up in that
 * table at its start index plus the luma value plus a chroma offset.
 */
package com.aspose.slides.internal.pixelwriter;

import com.aspose.slides.internal.tables.TableCache;
import com.aspose.slides.internal.io.BitOperations;
import com.aspose.slides.internal.tables.PaletteTable;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class YCbCrPaletteWriter extends PixelWriter
{
	private final PaletteTable palette;

	public YCbCrPaletteWriter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
		// The table is fetched once per writer and reused for every writePixels call.
		this.palette = TableCache.getPaletteTable();
	}

	@Override
	protected void writePixels(byte[][] source, int stride)
	{
		int srcOffset = 0;
		int destOffset = 0;

		int paletteStartIndex = this.palette.getStartIndex();
		byte[] paletteBytes = this.palette.getBytes();
		byte[] destPixels = ((DataBufferByte)this.image.getRaster().getDataBuffer())
			.getData();

		for (int y = 0; y < this.height; y++)
		{
			for (int x = 0; x < this.width; x++)
			{
				short r = (short)(source[0][srcOffset] & 0xFF);
				short g = (short)(source[1][srcOffset] & 0xFF);
				short b = (short)(source[2][srcOffset] & 0xFF);

				// Despite the variable names, plane 0 is the luma base, plane 1 feeds cbToB and
				// cbToG, and plane 2 feeds crToR and crToG. With plane 1 at 128 the cbToB offset
				// is 0, so the first byte is paletteBytes[start + plane 0].
				destPixels[destOffset++] = paletteBytes[paletteStartIndex + r + YCbCrTables.cbToB[g]];
				// cbToG and crToG are kept in 13-bit fixed point, so their sum is shifted right by
				// 13 once. The rounding half is already included in cbToG.
				destPixels[destOffset++] = paletteBytes[paletteStartIndex + r
					+ BitOperations.shiftRight(YCbCrTables.cbToG[g] + YCbCrTables.crToG[b], 13)];
				destPixels[destOffset++] = paletteBytes[paletteStartIndex + r + YCbCrTables.crToR[b]];

				srcOffset++;
			}

			srcOffset += stride - this.width;
		}
	}
}
