/*
 * Encodes a palette chunk body from an IColorPalette.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Represents palette metadata.
 */
public class PaletteChunk extends PngChunk
{
	/**
	 * Gets or sets the palette data.
	 */
	private IColorPalette palette;

	public PaletteChunk(IColorPalette palette)
	{
		this.palette = palette;
	}

	public IColorPalette getPalette()
	{
		return this.palette;
	}

	public void setPalette(IColorPalette value)
	{
		this.palette = value;
	}

	@Override
	protected byte[] encodeData()
	{
		// Writes three bytes per entry after the four type bytes, so 256 entries give 772 bytes.
		// The entries array must hold at least this many values.
		int count = this.palette.getEntriesCount();
		byte[] bytes = new byte[4 + count * 3];
		BigEndianReader.writeLongAsInt32(ChunkType.Palette, bytes, 0);

		int offset = 4;
		int[] entries = this.palette.getArgb32Entries();
		for (int i = 0; i < count; i++)
		{
			int argb = entries[i];
			// The alpha byte is dropped. For example, 0x80FF0000 is written as FF 00 00.
			byte r = (byte)((argb >> 16) & 255);
			byte g = (byte)((argb >> 8) & 255);
			byte b = (byte)(argb & 255);

			bytes[offset++] = r;
			bytes[offset++] = g;
			bytes[offset++] = b;
		}
		return bytes;
	}
}
