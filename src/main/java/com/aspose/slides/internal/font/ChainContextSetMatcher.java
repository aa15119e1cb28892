/*
 * Builds the glyph matchers for a lookup whose subtables hold chained context rules. Each matcher
 * receives the shared rule set. SubtableMatcher calls initMatchers lazily before the first match,
 * and the resulting array lines up index for index with the lookup's subtables.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class ChainContextSetMatcher extends SubtableMatcher
{
	/**
	 * Shared with every ChainedRuleMatcher built here, which queries it by lookup index and input
	 * glyph id for the matcher to run over the input.
	 */
	private ChainRuleSet ruleSet;

	public ChainContextSetMatcher(GsubLookupTable table, int index, ChainRuleSet ruleSet)
	{
		super(table, index);
		this.ruleSet = ruleSet;
	}

	@Override
	protected void initMatchers()
	{
		matchers = new GlyphMatcher[table.getSubtables().size()];
		for (int i = 0; i < table.getSubtables().size(); i++)
		{
			if (((SubtableBaseRecord)table.getSubtables().get_Item(i)).getFormat() == 2)
			{
				LigatureTable chainTable = TypeChecks.tryCast(table.getSubtables().get_Item(i), LigatureTable.class);
				if (chainTable == null)
				{
					throw new FontTableException(StringUtil.format("Incorrect table passed for lookup {0}", table.getFormat()));
				}
				matchers[i] = new ChainedRuleMatcher(chainTable, table, index, ruleSet);
			}
			else if (((SubtableBaseRecord)table.getSubtables().get_Item(i)).getFormat() == 3)
			{
				ContextSubtable ligatureTable = TypeChecks.tryCast(table.getSubtables().get_Item(i), ContextSubtable.class);
				if (ligatureTable == null)
				{
					throw new FontTableException(StringUtil.format("Incorrect table passed for lookup {0}", table.getFormat()));
				}
				matchers[i] = new ContextSubstMatcher(ligatureTable, table, index, ruleSet);
			}
			else
			{
				// Any subtable format other than 2 or 3 aborts building the whole array, so one
				// unsupported subtable leaves the lookup with no matchers.
				throw new InvalidOffsetException(StringUtil.format("Unsupported format {1} for lookup type: {0}", table.getFormat(), ((SubtableBaseRecord)table.getSubtables().get_Item(i)).getFormat()));
			}
		}
	}
}
