/*
 * Builds one SingleSubstitutionMatcher per subtable of a single-substitution lookup when
 * SubtableMatcher first needs them.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class SingleSetMatcher extends SubtableMatcher
{
	public SingleSetMatcher(GsubLookupTable table, int index)
	{
		super(table, index);
	}

	@Override
	protected void initMatchers()
	{
		matchers = new GlyphMatcher[table.getSubtables().size()];
		for (int i = 0; i < table.getSubtables().size(); i++)
		{
			// Only format 2 subtables are accepted; any other format, format 1 included, throws
			// and stops the build.
			if (((SubtableBaseRecord)table.getSubtables().get_Item(i)).getFormat() == 2)
			{
				SingleSubstFormat2 ligatureTable = TypeChecks.tryCast(table.getSubtables().get_Item(i), SingleSubstFormat2.class);
				// A format 2 record that is not a SingleSubstFormat2 instance is rejected with the
				// lookup type in the message.
				if (ligatureTable == null)
				{
					throw new FontTableException(StringUtil.format("Incorrect table passed for lookup {0}", table.getFormat()));
				}
				matchers[i] = new SingleSubstitutionMatcher(ligatureTable, table);
			}
			else
			{
				throw new InvalidOffsetException(StringUtil.format("Unsupported format {1} for lookup type: {0}", table.getFormat(), ((SubtableBaseRecord)table.getSubtables().get_Item(i)).getFormat()));
			}
		}
	}
}
