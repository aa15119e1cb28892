/*
 * Parses a single substitution subtable that maps each covered glyph to its own substitute by
 * coverage index.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class SingleSubstFormat2 extends SubtableBaseRecord
{
	private CoverageRange coverage;

	private List<Integer> substitutes = new List<Integer>();

	public SingleSubstFormat2(long offset, int format)
	{
		super(offset, format);
	}

	public final CoverageRange getCoverage()
	{
		return coverage;
	}

	public final int getCount()
	{
		return substitutes.size();
	}

	public final Integer[] getSubstitutes()
	{
		// Builds a new array on each call.
		return substitutes.toArray(new Integer[0]);
	}

	public String getDescription()
	{
		return "Single substitution Format2";
	}

	@Override
	public void read(FontDataReader reader)
	{
		// Continues right after the format field, seeking there only when the reader has been
		// moved elsewhere.
		if (reader.getPosition() != ((offset & 0xffffffffL) + 2 & 0xffffffffL))
		{
			reader.seek((offset & 0xffffffffL) + 2 & 0xffffffffL);
		}

		// The coverage offset comes before the substitute list in the data, so it is read first.
		// The coverage itself is resolved only after the list, relative to the subtable offset.
		int coverageOffset = reader.readUnsignedShort() & 0xffff;
		substitutes = readCoverageList(reader);
		coverage = readCoverageRange(new CoverageRange(offset & 0xffffffffL, coverageOffset), reader);
	}
}
