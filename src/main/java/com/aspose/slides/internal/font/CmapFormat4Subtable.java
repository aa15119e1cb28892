/*
 * Maps character codes to glyph indices in two ways: with segment arrays read from the font, or
 * with an ordered map filled through addMapping. read loads the end, start, delta and range-offset
 * arrays plus the trailing glyph id array. getGlyphIndex searches the map when the owner reports
 * long keys, and the segments otherwise. write serializes the map as a new subtable with one
 * single-code segment per entry.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.MathHelper;

public class CmapFormat4Subtable extends CmapSubtable
{
	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;

	private SortedList<Integer, Integer> charToGlyph = new SortedList<Integer, Integer>();


	public CmapFormat4Subtable( int platformID, int encodingID, FeatureLookupTable owner)
	{
		super(platformID, encodingID, owner);
	}


	@Override public void read(FontDataReader reader)
	{
		int subtableLength = reader.readUnsignedShort();
		reader.readUnsignedShort();
		segCount = (reader.readUnsignedShort() & 0xFFFF) / 2;
		reader.readUnsignedShort();
		reader.readUnsignedShort();
		reader.readUnsignedShort();

		endCodes = new int[segCount & 0xFFFF];
		for (int i = 0; i < endCodes.length; i++)
		{
			endCodes[i] = reader.readUnsignedShort();
		}

		reader.readUnsignedShort();

		startCodes = new int[segCount & 0xFFFF];
		idDeltas = new int[segCount & 0xFFFF];
		idRangeOffsets = new int[segCount & 0xFFFF];

		for (int i = 0; i < startCodes.length; i++)
		{
			startCodes[i] = reader.readUnsignedShort();
		}

		for (int i = 0; i < idDeltas.length; i++)
		{
			idDeltas[i] = reader.readUnsignedShort();
		}

		for (int i = 0; i < idRangeOffsets.length; i++)
		{
			idRangeOffsets[i] = reader.readUnsignedShort();
		}

		// Bytes left after the 16 header bytes and the four segment arrays of 2*segCount bytes
		// each form the glyph id array, e.g. length 56 with 4 segments leaves 56 - 48 = 8 bytes, 4
		// entries; a shorter length leaves none.
		int glenSubtable = Math.max(0, (subtableLength & 0xFFFF) - ((8 * (segCount & 0xFFFF)) + 16));
		glyphIdArray = new int[glenSubtable / 2];
		for (int i = 0; i < glenSubtable / 2; i++)
		{
			glyphIdArray[i] = reader.readUnsignedShort();
		}

		super.read(reader);
	}

	@Override public void addMapping(int key, int value)
	{
		if (!charToGlyph.containsKey(key))
		{
			charToGlyph.addItem(key, value);
		}
	}


	@Override public void write(byte[][] result, long[] length)
	{
		MemoryStream2 stream = new MemoryStream2();
		try
		{
			TableWriter2 writer = new TableWriter2(stream, true);
			try
			{
				writer.writeUInt16(4);
				writer.writeUInt16(0);
				writer.writeUInt16(0);

				// The 0xFFFF key stays in the map afterwards and makes charCount at least 1, so
				// the logarithm below is defined.
				addMapping(0xFFFF, 0);

				int charCount = charToGlyph.size();

				writer.writeUInt16(2 * charCount & 0xFFFF); 

				// For 5 entries: floor(log2 5) = 2, so searchRange = 2*4 = 8, entrySelector =
				// log2(4) = 2 and rangeShift = 10 - 8 = 2.
				int searchRange = TypeChecks.convertNumber(2.0 * MathHelper.pow(2.0, MathHelper.floor(MathHelper.logBase(charCount, 2.0))), 14);
				writer.writeUInt16(searchRange); 

				int entrySelector = TypeChecks.convertNumber(MathHelper.logBase((searchRange & 0xFFFF) / 2.0F, 2.0), 14);
				writer.writeUInt16(entrySelector); 

				int rangeShift = (2 * charCount) - (searchRange & 0xFFFF);
				writer.writeUInt16(rangeShift & 0xFFFF); 

				for (int i : charToGlyph.getKeys())
				{
					writer.writeUInt16(i); 
				}
				writer.writeUInt16(0);

				for (int i : charToGlyph.getKeys())
				{
					writer.writeUInt16(i); 
				}
				for (int i : charToGlyph.getKeys())
				{
					writer.writeUInt16(0); 
				}                

				int j = 0;
				for (int i : charToGlyph.getKeys())
				{
					writer.writeUInt16(((charCount - j) + j) * 2 & 0xFFFF); 
					j++;
				} 

				for (int i : charToGlyph.getKeys()) 
				{
					writer.writeUInt16(charToGlyph.get_Item(i).intValue()); 
				}

				// The final stream position is the subtable length; it is masked to 16 bits and
				// written back over the zero placeholder at offset 2.
				length[0] = (0xFFFFFFFFL & (int)stream.getPosition()) & 0xFFFF;
				writer.seek(2);
				writer.writeUInt16((int)(length[0] & (0xFFFFFFFFL & 0xFFFFFFFFL)));
			}
			finally
			{
				if (writer != null)
					writer.dispose();
			}

			stream.close();
			result[0] = stream.toArray();
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	@Override public int getGlyphIndex(int code)
	{
		if (getOwner().usesLongKeys())
		{
			int intcode = (int)((char)(code & 0xffff));
			if (charToGlyph.containsKey(intcode))
			{
				return (charToGlyph.get_Item(code & 0xffff).intValue() & 0xFFFF);
			}
		}
		else
		{
			for (int i = 0; i < (segCount & 0xFFFF); i++)
			{
				// A segment containing code yields its glyph; a segment that ends at or above code
				// but starts after it stops the scan with 0.
				if (code <= (endCodes[i] & 0xFFFF) && ((startCodes[i] & 0xFFFF) <= code))
				{
					if ((idRangeOffsets[i] & 0xFFFF) <= 0)
					{
						// Without a range offset the glyph is code plus delta modulo 0x10000, e.g.
						// delta 0xFFF0 and code 0x41 give 65520 + 65 = 65585, which wraps to 49.
						return ((idDeltas[i] & 0xFFFF) + code) % 0x10000;
					}
					else
					{
						// The range offset is in bytes, and segCount - i range-offset slots lie
						// between this segment's slot and the glyph id array, e.g. segCount 4, i =
						// 1, offset 8 and code 2 past start give 4 + 2 - 3 = 3.
						int glyphIndex = (idRangeOffsets[i] & 0xFFFF) / 2 + (code - (startCodes[i] & 0xFFFF)) - ((segCount & 0xFFFF) - i);
						if (glyphIndex >= 0 && glyphIndex < glyphIdArray.length)
						{
							// A zero glyph id stays 0; other ids get the delta added modulo
							// 0x10000. An index outside the array lets the scan go on to later
							// segments.
							return (glyphIdArray[glyphIndex] & 0xFFFF) == 0 ? 0 : ((glyphIdArray[glyphIndex] & 0xFFFF) + (idDeltas[i] & 0xFFFF)) % 0x10000;
						}
					}
				}
				else if (code <= (endCodes[i] & 0xFFFF)) 
				{
					return 0;
				}
			}
		}
		return 0;
	}


}
