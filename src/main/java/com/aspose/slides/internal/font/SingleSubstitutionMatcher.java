/*
 * Swaps the current glyph for the substitute at its coverage index and advances the run. Uncovered
 * glyphs report no match and leave the run untouched.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringUtil;

public class SingleSubstitutionMatcher implements GlyphMatcher
{
	private SingleSubstFormat2 substitution;

	private LookupTable lookup;

	public SingleSubstitutionMatcher(SingleSubstFormat2 substitution, LookupTable lookup)
	{
		this.substitution = substitution;
		this.lookup = lookup;
	}

	@Override
	public final boolean match(GlyphRun run, int[] index)
	{
		GlyphEntry glyph = run.getGlyph(index[0]);
		int coverageIndex = substitution.getCoverage().getIndex(glyph.getGlyphId());
		if (coverageIndex == -1)
		{
			return false;
		}
		return substitute(run, index, coverageIndex);
	}

	private boolean substitute(GlyphRun run, int[] index, int coverageIndex)
	{
		// A coverage index past the substitute list throws instead of returning false; e.g. index
		// 3 with 3 substitutes fails.
		if (coverageIndex > substitution.getCount() - 1)
		{
			throw new FontTableException(StringUtil.format("Incorrect coverage index for lookup {0}", substitution.getDescription()));
		}
		List<GlyphEntry> glyphs = run.getGlyphs();
		GlyphEntry glyph = glyphs.get_Item(index[0]);
		// getSubstitutes builds a new array on each call, and the chosen id is masked to unsigned
		// 16 bits.
		GlyphId substitute = new GlyphId(substitution.getSubstitutes()[coverageIndex] & 0xffff);
		// A new entry replaces the old one in the list and carries over the original flags.
		glyphs.set_Item(index[0], new GlyphEntry(substitute, glyph.getFlags()));
		run.advance(index);
		return true;
	}
}
