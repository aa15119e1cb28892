/*
 * Expands packed palette-indexed rows into fixed-size destination pixels through a table from the
 * subclass's buildTable, which maps each possible source byte to the bytes of every pixel it
 * packs. setup runs during initialize and derives the index mask and per-byte counts before any
 * conversion.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.numeric.TypeChecks;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Base data converter class for indexed formats
 */
public abstract class IndexedColorConverter extends ColorConverter
{
	@Override
	protected void setup()
	{
		if (sourcePalette == null) {
			throw new ArgumentNullException("SourcePalette");
		}

		// For 4-bit indices the mask is 15, with two source pixels per byte.
		indexMask = (int) (TypeChecks.scaleToInt(MathHelper.pow(2d, bitsPerPixelItem), 14) - 1);
		sourcePixelsPerByte = 8 / bitsPerPixelItem;
		pixelGroupSize = bitsPerPixel / bitsPerPixelItem;
		bytesPerPixel = bitsPerPixel / 8;
	}

	@Override
	protected void convertLine(
			byte[] src, 
			int startOffset, 
			int startX, 
			int width, 
			int height, 
			byte[] destination, 
			int destStartOffset, 
			int bytesPerLine)
	{
		if (pixelLookups == null) {
			// The table is built once on first use; padding the palette gives every index an
			// entry.
			pixelLookups = buildTable(padPalette(sourcePalette, bitsPerPixelItem).getEntries());
		}

		for (int h = 0; h < height; h++)
		{
			int bitsLef = startX + width * bitsPerPixelItem;
			int bytesToProcess = ((bitsLef - 1) / 8) - ((startX) / 8) + 1;
			int startBit = startX;
			// Skips the pixels of the first source byte that lie before startX; for example, with
			// 4-bit indices, startX 4 and width 3, two bytes are processed: one pixel from the
			// first and two from the second.
			int iOffset = ((startX % 8) / bitsPerPixelItem) * bytesPerPixel;
			for (int iS = 0, destinationOffset = 0; iS < bytesToProcess; iS++)
			{
				byte[] color = pixelLookups[src[iS + (h * sourceLineSize) + startOffset] & 0xff];
				int processedPixels = (MathHelper.min(((startBit + 8) / 8) * 8, bitsLef) - startBit) / bitsPerPixelItem;
				int bytesProcessed = processedPixels * bytesPerPixel;
				BlockCopyHelper.copyBytes(color, iOffset, destination, destStartOffset + destinationOffset, bytesProcessed);
				startBit += processedPixels * bitsPerPixelItem;
				iOffset = 0;
				destinationOffset += bytesProcessed;
			}

			destStartOffset += bytesPerLine;
		}
	}

	protected abstract byte[][] buildTable(int[] paletteEntries);

	private byte[][] pixelLookups;
	protected int bytesPerPixel;
	protected int indexMask;
	protected int sourcePixelsPerByte;
	protected int pixelGroupSize;

	
}
