/*
 * Applies a class-based chained context rule at the current glyph. The glyph must be in the
 * subtable's coverage, and its input class picks a rule set. The first rule whose backtrack, input
 * and lookahead class sequences all match is chosen. The input that rule spans is then walked with
 * matchers taken from the shared rule set, and ptr is a one-element array so the position can be
 * moved for the caller.
 */
package com.aspose.slides.internal.font;

public class ChainedRuleMatcher implements GlyphMatcher
{
	private ChainRuleTable table;

	private LookupTable lookup;

	private ChainRuleSet ruleSet;

	private int lookupIndex;

	public ChainedRuleMatcher(ChainRuleTable table, LookupTable lookup, int lookupIndex, ChainRuleSet ruleSet)
	{

		this.table = table;
		this.lookup = lookup;
		this.ruleSet = ruleSet;
		this.lookupIndex = lookupIndex;
	}

	@Override
	public final boolean match(GlyphRun run, int[] ptr)
	{
		int index = table.getCoverage().getIndex(run.getGlyph(ptr[0]).getGlyphId());
		if (index == -1)
		{
			return false;
		}
		// The rule set is chosen by the glyph's class in the input class definition, not by
		// its coverage index.
		index = table.getInputClassDef().getClassIndex(run.getGlyph(ptr[0]).getGlyphId());
		ChainRule rule = findRule(run, ptr[0], index);
		if (rule == null)
		{
			return false;
		}
		return 0 != 0 ? false : matchRule(run, ptr, rule);
	}

	protected final ChainRule findRule(GlyphRun run, int position, int classDef)
	{
		ChainRuleSetEntry ruleSet = table.getRuleSet(classDef);
		if (ruleSet == null)
		{
			return null;
		}
		// Rules are tried in stored order and the first full match wins; later rules are not
		// considered.
		for (ChainRule rule : ruleSet.getRules())
		{
			if (ContextMatchUtil.matchClasses(run, position, rule.getBacktrack(), table.getBacktrackClassDef(), true) && ContextMatchUtil.matchClasses(run, position, rule.getInput(), table.getInputClassDef(), false) && ContextMatchUtil.matchClasses(run, position, rule.getLookahead(), table.getLookaheadClassDef(), true))
			{
				return rule;
			}
		}
		return null;
	}

	/**
	 * Every exit returns true; ptr ends after the consumed input or at the end of the run.
	 */
	private boolean matchRule(GlyphRun run, int[] ptr, ChainRule rule)
	{
		int inputLength = 0;
		while (inputLength < rule.getInputCount() && ptr[0] < run.getCount())
		{
			// Glyphs the lookup ignores according to GDEF are skipped without counting toward the
			// input, and reaching the end of the run while skipping ends the walk.
			while (ContextMatchUtil.isIgnored(run.getGlyph(ptr[0]).getGlyphId(), run.getFont().getFontData().getGdef(), lookup))
			{
				ptr[0]++;
				if (ptr[0] == run.getCount())
				{
					return true;
				}
			}
			int temp = ptr[0];
			// The glyph value is masked to unsigned 16 bits. The matcher may consume several
			// glyphs, bounded by the input count from the current position, and the distance moved
			// is added to inputLength; e.g. ptr 10 moved to 12 adds 2.
			if (ruleSet.getMatcher(lookupIndex, rule.getInputGlyph(inputLength).getGlyphId() & 0xFFFF).matchRange(run, ptr, ptr[0] + rule.getInputCount()))
			{
				int length = ptr[0] - temp;
				inputLength += length;
			}
			else
			{
				// Without a match the glyph still counts as one input step, so the loop keeps
				// moving forward.
				ptr[0]++;
				inputLength++;
			}
		}
		return true;
	}
}
