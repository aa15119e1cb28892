/*
 * Holds one lookup's header and its parsed subtables. read fills the fields from the font data in
 * file order, then hands subtable parsing to the subclass. format stores the lookup type that
 * subclasses switch on, and subtables stays empty until read runs.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public abstract class LookupTable
{
	protected long offset;

	protected int format;

	protected LookupFlags coverage;

	protected int glyphLimit;

	protected List<SubtableBaseRecord> subtables = new List<SubtableBaseRecord>();

	protected LookupTable()
	{
	}

	public final int getFormat()
	{
		return format;
	}

	public final LookupFlags getCoverage()
	{
		return coverage;
	}

	public final int getGlyphLimit()
	{
		return glyphLimit;
	}

	public final List<SubtableBaseRecord> getSubtables()
	{
		return subtables;
	}

	public final void read(long offset, FontDataReader reader)
	{
		this.offset = offset & 0xFFFFFFFFL;
		reader.seek(this.offset & 0xffffffffL);
		format = reader.readUnsignedShort();
		coverage = new LookupFlags(reader.readUnsignedShort());
		List<Integer> offsets = SubtableBase.readOffsets(reader);
		// The extra unsigned 16-bit field exists only when the 0x10 flag is set, and otherwise the
		// limit defaults to 65535. It follows the offsets in the data, so it must be read after
		// them.
		glyphLimit = coverage.isSecondFlagSet() ? reader.readUnsignedShort() : 65535 & 0xffff;
		readSubtables(offsets, reader);
	}

	public abstract void readSubtables(List<Integer> offsets, FontDataReader reader);

	public static <T extends SubtableBaseRecord> T readSubtable(T subtable, FontDataReader reader)
	{
		// A zero offset is rejected before reading, so no subtable is parsed from the start of the
		// data.
		if ((subtable.getOffset() & 0xffffffffL) == 0)
		{
			throw new FontTableException("Trying to load table with zero offset");
		}
		subtable.read(reader);
		return subtable;
	}
}
