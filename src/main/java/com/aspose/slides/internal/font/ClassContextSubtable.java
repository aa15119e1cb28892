package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

/// 
/// Implements ClassContextSubtable in a lookup device.
/// 
/*internal*/ public class ClassContextSubtable extends SubtableBaseRecord
{
	private CoverageRange coverage;
	private int backtrackOffset;
	private int lookaheadOffset;

	private CoverageList backtrackCoverage;
	private CoverageList lookaheadCoverage;

	private int setCount;
	private int setGlyphCount;
	private List<RuleSet> sets = new List<RuleSet>();

	/// 
	/// Gets the coverage for simple substitution.
	/// 
	public final CoverageRange getCoverage()
	{
		return coverage;
	}

	/// 
	/// Gets the backtrack lookup list offset.
	/// 
	public final int getBacktrackOffset()
	{
		return backtrackOffset;
	}


	/// 
	/// Gets the lookahead lookup list offset.
	/// 
	public final int getLookaheadOffset()
	{
		return lookaheadOffset;
	}

	/// 
	/// Gets the backtrack coverage list.
	/// 
	public final CoverageList getBacktrackCoverage()
	{
		return backtrackCoverage;
	}

	/// 
	/// Gets the lookahead coverage list.
	/// 
	public final CoverageList getLookaheadCoverage()
	{
		return lookaheadCoverage;
	}

	/// 
	/// Gets the set count.
	/// 
	public final int getSetCount()
	{
		return setCount;
	}

	/// 
	/// Gets the set glyph count.
	/// 
	public final int getSetGlyphCount()
	{
		return setGlyphCount;
	}

	/// 
	/// Gets the rule sets.
	/// 
	public final RuleSet[] getSets()
	{
		return sets.toArray(new RuleSet[]{});
	}

	///     Initializes a new instance of the <see cref="ClassContextSubtable"/> class.

	/// 
	/// <param name="offset">The offset.</param>
	public ClassContextSubtable(long offset, int format)
	{
		super(offset, format);
	}
	
	///     Reads data from the specified reader.

	/// 
	/// <param name="reader">The font data reader.</param>
	@Override
	public void read(FontDataReader reader)
	{
		// The two-byte format word was already read by the factory; this seeks back only if the
		// reader has moved.
		if (reader.getPosition() != ((offset & 0xffffffffL) + 2 & 0xffffffffL))
			reader.seek((offset & 0xffffffffL) + 2 & 0xffffffffL); // format byte was read

		int coverageOffset = reader.readUnsignedShort();
		backtrackOffset = reader.readUnsignedShort();
		lookaheadOffset = reader.readUnsignedShort();
		int backtrackGlyphCount = reader.readUnsignedShort();
		int lookaheadGlyphCount = reader.readUnsignedShort();

		setCount = reader.readUnsignedShort() & 0xffff;
		setGlyphCount = reader.readUnsignedShort() & 0xffff;
		// Every set holds exactly setGlyphCount rules. A zero offset means no record of that kind,
		// and null is stored in the rule.
		for (int i = 0; i < setCount; i++)
		{
			List<RuleEntry> entries = new List<RuleEntry>();
			for (int j = 0; j < setGlyphCount; j++)
			{
                OffsetRecord backtrackRec = null;
				if ((backtrackOffset & 0xffff) != 0)
                    backtrackRec = SubtableBase.<OffsetRecord>readFrom(new OffsetRecord(backtrackOffset, reader.getPosition(), offset & 0xffffffffL, true), reader);

				OffsetRecord lookaheadRec = null;
				if ((lookaheadOffset & 0xffff) != 0)
                    lookaheadRec = SubtableBase.<OffsetRecord>readFrom(new OffsetRecord(lookaheadOffset, reader.getPosition(), offset & 0xffffffffL, true), reader);

				entries.addItem(new RuleEntry(backtrackRec, lookaheadRec));
			}

			sets.addItem(new RuleSet(entries));
		}

		// Coverages are read last because these reads seek to other places and would lose the
		// sequential rule position.
		coverage = SubtableBase.<CoverageRange>readFrom(new CoverageRange(offset & 0xffffffffL, coverageOffset & 0xffff), reader);
		backtrackCoverage = SubtableBase.<CoverageList>readFrom(new CoverageList(offset & 0xffffffffL, backtrackGlyphCount & 0xffff), reader);
		lookaheadCoverage = SubtableBase.<CoverageList>readFrom(new CoverageList(offset & 0xffffffffL, lookaheadGlyphCount & 0xffff), reader);
	}
}
