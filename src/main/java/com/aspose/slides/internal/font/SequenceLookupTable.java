/*
 * Loads and writes the per-glyph offset table, whose entry width depends on the head table's
 * indexToLocFormat. writeSource reads numGlyphs + 1 offsets from the source, the extra entry
 * marking the end of the last glyph. serialize writes them back in the same width. getOffsets runs
 * materialize first so the list is filled before use, and OffsetList holds the values as unsigned
 * 32-bit longs.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.MemoryStream2;

public class SequenceLookupTable extends TableWriter3
{
	private OffsetList offsets;

	public static class OffsetList
	{
		private List<Long> values;

		public OffsetList(int capacity)
		{
			this.values = new List<Long>(capacity);
		}

		public final int size()
		{
			return this.values.size();
		}

		public final long getValue(int index)
		{
			return this.values.get_Item(index);
		}

		public final void setValue(int index, long value)
		{
			this.values.set_Item(index, value);
		}

		public final void add(long value)
		{
			values.addItem(value);
		}

		public final void addUnsigned(int value)
		{
			// Masks the int so negative values become their unsigned 32-bit value, e.g. -1 becomes
			// 4294967295.
			values.addItem(value & 0xFFFFFFFFL);
		}
	}

	public SequenceLookupTable(FontTables tables, Type1Font font)
	{
		super(tables, font);
	}

	public SequenceLookupTable(FontContainer container, long offset, long length, long checkSum)
	{
		super(container, offset, length, checkSum);
	}

	public OffsetList getOffsets()
	{
		materialize();
		return offsets;
	}

	@Override
	public void writeRaw(FontDataReader source)
	{
		super.writeRaw(source);
	}

	@Override
	public void writeSource(FontDataReader source)
	{
		super.writeSource(source);
		if (!isFresh())
		{
			source.seek(getLength() & 0xffffffffL);
			int numGlyphs = getTables().getMaxp().getNumGlyphs() & 0xffff;
			short indexToLocFormat = getTables().getHead().getIndexToLocFormat();
			offsets = new OffsetList(numGlyphs + 1);
			if (indexToLocFormat == 0)
			{
				for (int i = 0; i < numGlyphs + 1; i++)
				{
					// Short-format entries store half the offset, so a stored 0x0100 becomes 512.
					offsets.add((source.readUnsignedShort() & 0xffff) * 2 & 0xffffffffL);
				}
			}
			else
			{
				for (int i = 0; i < numGlyphs + 1; i++)
				{
					offsets.add(source.readUnsignedInt());
				}
			}
		}
		else
		{
			// A fresh table starts with an empty list sized for one entry.
			offsets = new OffsetList(1);
		}
	}

	@Override
	public void serialize(byte[][] buffers, long[] offsets, long[] lengths)
	{
		if (!isFresh())
		{
			super.serialize(buffers, offsets, lengths);
		}
		MemoryStream2 stream = new MemoryStream2();
		TableWriter2 writer = new TableWriter2(stream, true);
		try
		{
			for (int i = 0; i < getOffsets().size(); i++)
			{
				switch (getTables().getHead().getIndexToLocFormat())
				{
					case 0:
						// Halves the offset for the short format, the inverse of the read, so 512
						// is written as 256. indexToLocFormat values other than 0 and 1 write
						// nothing for the entry.
						writer.writeShort((short)((getOffsets().getValue(i) & 0xffffffffL) / 2));
						break;
					case 1:
						writer.writeInt((int)getOffsets().getValue(i));
						break;
				}
			}
			finish(writer, stream, buffers, offsets, lengths);
		}
		finally
		{
			// The writer is disposed whether or not writing succeeds.
			if (writer != null)
			{
				writer.dispose();
			}
		}
	}
}
