/*
 * Parses a coverage-based chained context subtable: three lists of coverage offsets for backtrack,
 * input and lookahead, then the sequence lookup records. Afterwards each offset is resolved into a
 * CoverageRange. read expects the format field to be consumed already. Each coverage list keeps
 * one range per offset in file order.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.internal.types.TypeChecks;

import java.util.Iterator;

public class ContextSubtable extends SubtableBaseRecord
{
	private List<CoverageRange> backtrackCoverages = new List<CoverageRange>();

	private List<CoverageRange> inputCoverages = new List<CoverageRange>();

	private List<CoverageRange> lookaheadCoverages = new List<CoverageRange>();

	private List<SequenceLookupRecord> records = new List<SequenceLookupRecord>();

	public ContextSubtable(long offset, int format)
	{
		super(offset, format);
	}

	@Override
	public void read(FontDataReader reader)
	{
		// GsubLookupTable leaves the reader right after the format field, so this seek only runs
		// when something else has moved it; e.g. offset 100 expects position 102.
		if (reader.getPosition() != ((offset & 0xffffffffL) + 2 & 0xffffffffL))
		{
			reader.seek((offset & 0xffffffffL) + 2 & 0xffffffffL);
		}

		List<Integer> backtrack = readCoverageList(reader);
		List<Integer> input = readCoverageList(reader);
		List<Integer> lookahead = readCoverageList(reader);

		// Each record is a pair of unsigned 16-bit values read in this order; a zero count leaves
		// records empty.
		int lookCount = reader.readUnsignedShort() & 0xffff;
		for (int i = 0; i < lookCount; i++)
		{
			int index = reader.readUnsignedShort();
			int lookup = reader.readUnsignedShort();
			records.addItem(new SequenceLookupRecord(index, lookup));
		}

		// Coverages are resolved only after the header and records are read. Each range is located
		// from the subtable offset plus its relative value, not from the current position.
		Iterator<Integer> backtrackIterator = backtrack.iterator();
		try
		{
			while (backtrackIterator.hasNext())
			{
				int value = TypeChecks.castTo(backtrackIterator.next(), int.class).intValue();
				CoverageRange backtrackCoverage = new CoverageRange(offset & 0xffffffffL, value & 0xffff);
				readCoverageRange(backtrackCoverage, reader);
				backtrackCoverages.addItem(backtrackCoverage);
			}
		}
		finally
		{
			// Releases the iterator when the list hands back a disposable one; the input and
			// lookahead loops repeat this pattern.
			if (TypeChecks.isInstanceOf(backtrackIterator, IDisposable.class))
			{
				((IDisposable)backtrackIterator).dispose();
			}
		}

		Iterator<Integer> inputIterator = input.iterator();
		try
		{
			while (inputIterator.hasNext())
			{
				int value = TypeChecks.castTo(inputIterator.next(), int.class).intValue();
				CoverageRange backtrackCoverage = new CoverageRange(offset & 0xffffffffL, value & 0xffff);
				readCoverageRange(backtrackCoverage, reader);
				inputCoverages.addItem(backtrackCoverage);
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(inputIterator, IDisposable.class))
			{
				((IDisposable)inputIterator).dispose();
			}
		}

		Iterator<Integer> lookaheadIterator = lookahead.iterator();
		try
		{
			while (lookaheadIterator.hasNext())
			{
				int value = TypeChecks.castTo(lookaheadIterator.next(), int.class).intValue();
				CoverageRange backtrackCoverage = new CoverageRange(offset & 0xffffffffL, value & 0xffff);
				readCoverageRange(backtrackCoverage, reader);
				lookaheadCoverages.addItem(backtrackCoverage);
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(lookaheadIterator, IDisposable.class))
			{
				((IDisposable)lookaheadIterator).dispose();
			}
		}
	}
}
