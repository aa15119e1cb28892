/*
 * Replaces the current glyph with the single glyph stored in its coverage entry and advances the
 * run. Glyphs outside coverage, or whose entry is missing or lists other than exactly one glyph,
 * are left unchanged and report no match.
 */
package com.aspose.slides.internal.font;

public class CoverageLookupMatcher implements GlyphMatcher
{
	private final CoverageTable table;

	private final LookupTable lookup;

	public CoverageLookupMatcher(CoverageTable table, LookupTable lookup)
	{
		this.table = table;
		this.lookup = lookup;
	}

	@Override
	public final boolean match(GlyphRun run, int[] ref)
	{
		int index = table.getCoverage().getIndex(run.getGlyph(ref[0]).getGlyphId());
		if (index == -1)
		{
			return false;
		}
		ClassSetEntry classSet = table.getEntry(index);
		if (classSet == null || classSet.getGlyphs().size() != 1)
		{
			return false;
		}
		((GlyphEntry)run.getGlyphs().get_Item(ref[0])).setGlyphId(new GlyphId(((Integer)classSet.getGlyphs().get_Item(0)).intValue() & 0xffff));
		run.advance(ref);
		return true;
	}
}
