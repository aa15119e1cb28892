package com.aspose.slides.internal.font;

import com.aspose.slides.ms.System.StringExtensions;

/// <summary>
/// Implements the mark to base lookup subtable.
/// </summary>
/*internal*/ public class MarkToBaseSubtable extends SubtableBaseRecord
{
	private CoverageRange markCoverage;
	private CoverageRange baseCoverage;
	private MarkArray markArray;
	private BaseArrayTable baseArray;
	private int markClassCount;

	/// <summary>
	/// Gets the mark coverage.
	/// </summary>
	/// <value>The mark coverage.</value>
	public final CoverageRange getMarkCoverage()
	{
		return markCoverage;
	}

	/// <summary>
	/// Gets the base class coverage.
	/// </summary>
	/// <value>The base coverage.</value>
	public final CoverageRange getBaseCoverage()
	{
		return baseCoverage;
	}

	/// <summary>
	/// Gets the mark array.
	/// </summary>
	/// <value>The mark array.</value>
	public final MarkArray getMarkArray()
	{
		return markArray;
	}

	/// <summary>
	/// Gets the base array.
	/// </summary>
	/// <value>The base array.</value>
	public final BaseArrayTable getBaseArray()
	{
		return baseArray;
	}

	/// <summary>
	/// Gets the name of the type.
	/// </summary>
	/// <value>The name of the type.</value>
	public String getTypeName()
	{
		return "Lookup mark to base";
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MarkToBaseSubtable" /> class.
	/// </summary>
	/// <param name="offset">The offset.</param>
	public MarkToBaseSubtable(long offset, int format)
	{
		super(offset, format);
	}
	
	/// <summary>
	/// Reads from the specified reader.
	/// </summary>
	/// <param name="reader">The reader.</param>
	@Override
	public void read(FontDataReader reader)
	{
		// Skips past the format word already read by the factory.
		if (reader.getPosition() != ((offset & 0xffffffffL) + 2 & 0xffffffffL))
			reader.seek((offset & 0xffffffffL) + 2 & 0xffffffffL); // format byte was read

		int markCoverageOffset = reader.readUnsignedShort();
		int baseCoverageOffset = reader.readUnsignedShort();
		markClassCount = reader.readUnsignedShort() & 0xffff;
		int markArrayOffset = reader.readUnsignedShort() & 0xffff;
		int baseArrayOffset = reader.readUnsignedShort() & 0xffff;

		markCoverage = SubtableBase.<CoverageRange>readFrom(new CoverageRange(offset & 0xffffffffL, markCoverageOffset & 0xffff), reader);
		baseCoverage = SubtableBase.<CoverageRange>readFrom(new CoverageRange(offset & 0xffffffffL, baseCoverageOffset & 0xffff), reader);
		markArray = SubtableBase.<MarkArray>readFrom(new MarkArray((offset & 0xffffffffL) + markArrayOffset & 0xffffffffL), reader);
		// Each covered mark needs exactly one mark record; a size mismatch makes the font data
		// unusable, so reading stops.
		if (markArray.getCount() != markCoverage.getCount())
			throw new FontTableException(StringExtensions.format("Length in glyphs for MarkCoverage={0}and MarkArray={1} differs but must be the same for {2}", markCoverage.getCount(), markArray.getCount(), getTypeName()));

		// Base array size is the base coverage count times markClassCount.
		baseArray = SubtableBase.<BaseArrayTable>readFrom(new BaseArrayTable((offset & 0xffffffffL) + baseArrayOffset & 0xffffffffL, baseCoverage.getCount(), markClassCount), reader);
	}
}
