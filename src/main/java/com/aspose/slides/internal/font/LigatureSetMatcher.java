/*
 * Builds one ClassSequenceMatcher per subtable of the lookup, in subtable order, when
 * SubtableMatcher first needs them. Every subtable must be a ClassSequenceTable; the first one
 * that is not aborts with an exception naming the lookup type.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class LigatureSetMatcher extends SubtableMatcher
{
	public LigatureSetMatcher(GsubLookupTable table, int index)
	{
		super(table, index);
	}

	@Override
	protected void initMatchers()
	{
		matchers = new GlyphMatcher[table.getSubtables().size()];
		for (int i = 0; i < table.getSubtables().size(); i++)
		{
			ClassSequenceTable classTable = TypeChecks.tryCast(table.getSubtables().get_Item(i), ClassSequenceTable.class);
			if (classTable == null)
			{
				throw new FontTableException(StringUtil.format("Incorrect table passed for lookup {0}", table.getFormat()));
			}
			matchers[i] = new ClassSequenceMatcher(classTable, table);
		}
	}
}
