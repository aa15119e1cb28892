/*
 * Reads one pair-positioning subtable from the shared stream and fills result with CachePair
 * entries keyed by each pair's first glyph. The constructor records the stream's position, and
 * readSubtable seeks to tableOffset plus the stored subtable offset, reads, then seeks back to it.
 * Format 1 takes first glyphs from a coverage table in pair-set order; any other format reads two
 * class definitions and expands every nonempty class pair into glyph pairs. readValueFormat
 * decodes each value record and calls readClassDef for the packed tables its offsets name.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.ms.System.MathHelper;

public class KerningTable
{
	private DataReader stream;
	private long tableOffset;
	private long savedPosition;
	private List<Long> offsets;

	private GlyphCollection result = new GlyphCollection();

	public final GlyphCollection getResult()
	{
		return result;
	}

	public KerningTable(DataReader stream, long tableOffset, long offset)
	{
		this.stream = stream;

		savedPosition = this.stream.getSource().getPosition();
		this.tableOffset = tableOffset;
		List<Long> list = new List<Long>();
		list.addItem(offset);
		offsets = list;
	}

	public final void readSubtable()
	{
		stream.getSource().setPosition(tableOffset + offsets.get_Item(0));

		short format = stream.readShort();
		// Offsets here are masked to 16 bits and counted from the subtable start.
		long coverageOffset = stream.readInt32() & 0xffff;
		byte valueFormat1 = (byte)stream.readShort();
		byte valueFormat2 = (byte)stream.readShort();
		CoverageTable coverage = new CoverageTable(stream, tableOffset + offsets.get_Item(0) + coverageOffset);
		coverage.read();

		if (format == 1) // Simple Array of Kerning Pair records
		{
			short pairSetCount = stream.readShort();
			// Pair set i belongs to the i-th coverage glyph, the first glyph of every pair in it.
			for (long i = 0; (i & 0xffffffffL) < pairSetCount; i++)
			{
				long pairSetOffset = stream.readInt32() & 0xffff;
				List<CachePair> list = new List<CachePair>();
				// The position of the next pair set offset is kept and restored after the set,
				// which lives elsewhere, is read.
				long position = stream.getSource().getPosition();
				stream.getSource().setPosition(tableOffset + offsets.get_Item(0) + pairSetOffset);
				long pairValueCount = stream.readInt32() & 0xffff;
				for (long j = 0; (j & 0xffffffffL) < (pairValueCount & 0xffffffffL); j++)
				{
					long secondGlyph = stream.readInt32() & 0xffff;
					LayoutCache first = readValueFormat(valueFormat1);
					LayoutCache second = readValueFormat(valueFormat2);

					CachePair pair = new CachePair(secondGlyph, first, second);
					list.addItem(pair);
					result.add((Long) coverage.getGlyphs().get_Item(i), pair);
				}

				stream.getSource().setPosition(position);
			}
		}
		else // Class-based Kerning
		{
			long classDef1Offset = stream.readInt32() & 0xffff;
			ClassDefTable case1 = new ClassDefTable(stream, tableOffset + offsets.get_Item(0) + classDef1Offset);
			case1.read();

			long classDef2Offset = stream.readInt32() & 0xffff;
			ClassDefTable case2 = new ClassDefTable(stream, tableOffset + offsets.get_Item(0) + classDef2Offset);
			case2.read();

			long class1Count = stream.readInt32() & 0xffff;
			long class2Count = stream.readInt32() & 0xffff;

			for (long class1 = 0; (class1 & 0xffffffffL) < (class1Count & 0xffffffffL); class1++)
			{
				List<CachePair> list = new List<CachePair>();
				for (long class2 = 0; (class2 & 0xffffffffL) < (class2Count & 0xffffffffL); class2++)
				{
					long key = class2;
					// Records are read even when they turn out empty, since skipping the read
					// would misalign every later record.
					LayoutCache first = readValueFormat(valueFormat1);
					LayoutCache second = readValueFormat(valueFormat2);

					if (first.isEmpty() && second.isEmpty())
					{
						continue;
					}

					CachePair pair = new CachePair(key, first, second);
					// Every glyph of the first class pairs with every glyph of the second: classes
					// of 2 and 3 glyphs add 6 entries.
					for (int i = 0; i < ((List) case1.getClasses().get_Item(class1)).size(); i++)
					{
						for (int j = 0; j < ((List) case2.getClasses().get_Item(class2)).size();
								j++)
						{
							CachePair pairOfSecond = new CachePair((Long) ((List) case2
									.getClasses().get_Item(class2)).get_Item(j), first, second);
							result.add((Long) ((List) case1.getClasses().get_Item(class1)).get_Item(i),
									pairOfSecond);
						}
					}

					list.addItem(pair);
				}
			}
		}
		stream.getSource().setPosition(savedPosition);
	}

	private LayoutCache readValueFormat(byte format)
	{
		LayoutCache layout = new LayoutCache();

		// Fields are read in bit order and only set bits take space in the stream.
		if ((format & 0x01) != 0)
		//X_PLACEMENT
		{
			layout.setGlyphCount(stream.readShort());
		}

		if ((format & 0x02) != 0)
		//Y_PLACEMENT
		{
			layout.setLineCount(stream.readShort());
		}

		if ((format & 0x04) != 0)
		//X_ADVANCE
		{
			layout.setBlockCount(stream.readShort());
		}

		if ((format & 0x08) != 0)
		//Y_ADVANCE
		{
			layout.setSizeHint(stream.readShort());
		}

		if ((format & 0x10) != 0)
		//X_PLACEMENT_DEVICE
		{
			layout.setGlyphWidths(readClassDef());
		}

		if ((format & 0x20) != 0)
		//Y_PLACEMENT_DEVICE
		{
			layout.setGlyphOffsets(readClassDef());
		}

		if ((format & 0x40) != 0)
		//X_ADVANCE_DEVICE
		{
			layout.setGlyphKerning(readClassDef());
		}

		// Any bit above the low seven triggers one more offset read.
		if ((format & ~0x7F) != 0)
		//Y_ADVANCE_DEVICE
		{
			layout.setGlyphIndexes(readClassDef());
		}
		return layout;
	}

	private Dictionary<Long, Integer> readClassDef()
	{
		Dictionary<Long, Integer> dictionary = null;
		long classDefOffset = stream.readInt32() & 0xffff;
		// A zero offset returns null without moving the stream.
		if (classDefOffset == 0)
		{
			return dictionary;
		}
		long position = stream.getSource().getPosition();
		stream.getSource().setPosition(tableOffset + offsets.get_Item(0) + classDefOffset);
		// The second field acts as an inclusive last glyph: with 10 and 12, entries for glyphs 10,
		// 11 and 12 are made.
		long startGlyph = stream.readInt32() & 0xffff;
		long glyphCount = stream.readInt32() & 0xffff;
		int format = stream.readInt32() & 0xffff;
		if (format == 1 || format == 2 || format == 3)
		{
			dictionary = new Dictionary<Long, Integer>();
			// Formats 1, 2 and 3 give 2, 4 or 8 bits per value, so 8, 4 or 2 values per word,
			// masked with 3, 15 or 255; other formats leave null.
			int bitsPerValue = TypeChecks.toInt(MathHelper.pow(2, format),
					14);
			int valuesPerWord = 16 / bitsPerValue; //16 - word size

			int mask = TypeChecks.toInt(MathHelper.pow(2, bitsPerValue) - 1,
					14);
			long glyph = startGlyph;
			do
			{
				long packed = stream.readInt32() & 0xffff;
				for (int slot = 0; slot < valuesPerWord && dictionary.size() <=
						((glyphCount & 0xffffffffL) - (startGlyph & 0xffffffffL) & 0xffffffffL); slot++)
				{
					// Values come from the low bits upward: in format 2 the word 0x1234 yields 4,
					// 3, 2 and 1.
					int classValue = (int)
							(((packed & 0xffffffffL) >> (slot * bitsPerValue) & 0xffffffffL) & mask & 0xffffffffL);
					dictionary.addItem(glyph++, classValue);
				}

			}
			while ((glyph & 0xffffffffL) <= (glyphCount & 0xffffffffL));
		}

		// Restores the position after the offset so the caller's value record continues in place.
		stream.getSource().setPosition(position);
		return dictionary;
	}
}
