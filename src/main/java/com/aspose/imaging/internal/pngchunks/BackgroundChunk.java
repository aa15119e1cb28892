/*
 * Turns the body of a bKGD chunk into one of three background models, chosen only by the body
 * length. Any length other than 1, 2 or 6 is rejected with an exception, so a bad length never
 * produces a partial model.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.internal.png5.DataStream;

class BackgroundChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1649100612; // "bKGD"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		com.aspose.imaging.internal.pngmodel.BackgroundChunk chunk;

		switch (length)
		{
			// One byte is a palette index.
			case 1:
				chunk = new com.aspose.imaging.internal.pngchunks2.BackgroundIndexChunk();
				((com.aspose.imaging.internal.pngchunks2.BackgroundIndexChunk) chunk).setPaletteIndex(reader.readByte());
				break;
			// Two bytes are one unsigned 16-bit gray sample.
			case 2:
				chunk = new com.aspose.imaging.internal.pngchunks2.BackgroundGrayChunk();
				((com.aspose.imaging.internal.pngchunks2.BackgroundGrayChunk) chunk).setGray(reader.readUnsignedShort());
				break;
			case 6:
				chunk = new com.aspose.imaging.internal.pngchunks2.BackgroundRgbChunk();
				// Java evaluates the operands left to right, so the three reads fill red, green
				// and blue in that order. Each value is masked to its low 8 bits and placed in
				// bits 16–23, 8–15 and 0–7 under a fixed alpha of 255.
				int color = (255 << 24) | ((reader.readUnsignedShort() & 0xff) << 16) | ((reader.readUnsignedShort() & 0xff) << 8) | (reader.readUnsignedShort() & 0xff);
				((com.aspose.imaging.internal.pngchunks2.BackgroundRgbChunk) chunk).setRgb(color);
				break;
			default:
					throw new PngImageException("Corrupt chunk.");
		}

		return chunk;
	}
}
