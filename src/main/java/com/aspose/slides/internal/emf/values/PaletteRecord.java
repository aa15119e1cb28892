/*
 * Parses a start index, an end index and an entry count, then reads that many four-byte colours
 * into an array. No apply override is defined here.
 */
package com.aspose.slides.internal.emf.values;

import com.aspose.slides.internal.emfrecords.EmfRecord2;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.emfio.BinaryReader;

import java.awt.Color;
import java.io.IOException;

public final class PaletteRecord extends EmfRecord2
{

	int startIndex;
	int endIndex;
	Color[] colors;

	@Override
	public void parse(byte[] data, int offset, int size) throws EmfParseException, IOException
	{
		startIndex = BinaryReader.readInt(data, offset);
		offset += 4;
		endIndex = BinaryReader.readInt(data, offset);
		offset += 4;
		int count = BinaryReader.readInt(data, offset);
		offset += 4;

		// Dividing the remaining bytes by 4 avoids the int overflow of count*4, and a negative
		// count is rejected before the array is allocated. For example, 40 bytes with offset 12
		// allow at most 7 entries, so a count of 8 throws.
		if (count < 0 || count > (data.length - offset) / 4)
		{
			throw new IOException("Invalid palette entry count: " + count);
		}

		colors = new Color[count];
		for (int i = 0; i < count; i++)
		{
			colors[i] = BinaryReader.readColor(data, offset);
			offset += 4;
		}
	}

	@Override
	public int getRecordType()
	{
		return 50;
	}

}
