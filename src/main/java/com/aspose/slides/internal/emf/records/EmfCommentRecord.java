/*
 * Parses a record body that may carry a color palette and stores the colors in palette; nothing is
 * drawn here.
 */
package com.aspose.slides.internal.emf.records;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.base.EmfRecord2;
import com.aspose.slides.internal.errors.EmfParseException;

import java.awt.Color;
import java.io.IOException;

public final class EmfCommentRecord extends EmfRecord2
{
	Color[] palette;
	
	
	@Override
	public void read(byte[] buffer, int p, int length) throws EmfParseException, IOException
	{
		// A zero final int in the body means there is no palette, so palette stays null.
		if(BinaryReader.readInt(buffer, p  + length - 4) == 0)
			return;

		int paletteSize = BinaryReader.readInt(buffer, p);
		p += 4;
		int paletteRVA = BinaryReader.readInt(buffer, p);
		p += 4;

		if(paletteSize > 0)
		{
			// The palette offset counts from 8 bytes before the body and must lie past the two
			// count fields. Adding p - 16, with p already 8 past the body start, turns it into a
			// buffer index. Example: offset 16 with 2 entries reads 8 bytes starting right after
			// the counts.
			if(paletteRVA < 16 || paletteRVA + paletteSize * 4 > length + 4)
				throw new IOException("Error reading palette");
			paletteRVA += p - 16;
			palette = new Color[paletteSize];
			for(int i = 0; i < palette.length; i++)
			{
				palette[i] = BinaryReader.readColor(buffer, paletteRVA);
				paletteRVA += 4;
			}
		}
	}

	@Override
	public int getType()
	{
		return 14;
	}
}
