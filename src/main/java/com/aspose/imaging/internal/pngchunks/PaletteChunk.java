/*
 * Reads a PLTE chunk into a palette of opaque colors, one per three bytes.
 */
package com.aspose.imaging.internal.pngchunks;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.internal.png5.DataStream;

/// <summary>
/// Reads palette information.
/// </summary>
class PaletteChunk extends PngChunk
{
	@Override
	public int getChunkType()
	{
		return 1347179589; // "PLTE"
	}

	@Override
	protected com.aspose.imaging.internal.pngmodel.PngChunk readContent(DataStream reader, int length)
	{
		// Every entry is exactly three bytes, so a length that is not a multiple of three is
		// rejected before any read.
		if (length % 3 != 0)
		{
			throw new ImageLoadException("Corrupted palette segment.");
		}
		int[] entries = new int[length / 3];
		byte[] buffer = new byte[length];
		// A short read throws, so the loop below never indexes into unfilled bytes.
		if (reader.read(buffer, 0, buffer.length) < length)
		{
			throw new PngImageException("Corrupted stream");
		}

		int r, g, b;
		int idx = 0;
		for (int i = 0; i < length; i += 3)
		{
			r = buffer[i] & 0x0FF;
			g = buffer[i + 1] & 0x0FF;
			b = buffer[i + 2] & 0x0FF;
			int a = 255;
			// Alpha is always 255. The bytes 0x10, 0x20, 0x30 become 0xFF102030.
			entries[idx ++] = a << 24 | r << 16 | g << 8 | b;
		}

		return new com.aspose.imaging.internal.pngmodel.PaletteChunk(new ColorPalette(entries));
	}
}
