package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringExtensions;

/// <summary>
/// Implements a list of subtables for lookup table.
/// </summary>
/*internal*/ public class LookupSubtableList extends SubtableMatcher
{
	private ChainRuleSet lookupTable;

	///     Initializes a new instance of the <see cref="LookupSubtableList"/> class.

	/// 
	/// <param name="list">The lookup table.</param>
	/// <param name="index">Index of the sequence.</param>
	/// <param name="lookupTable">The lookupTable for identifying the table.</param>
	public LookupSubtableList(GsubLookupTable list, int index, ChainRuleSet lookupTable)
	{
		super(list, index);
		this.lookupTable = lookupTable;
	}
	
	///     Initializes a matcher.

	@Override
	protected void initMatchers()
	{
		matchers = new GlyphMatcher[table.getSubtables().size()];
		for (int i = 0; i < table.getSubtables().size(); i++)
		{
			switch (table.getSubtables().get_Item(i).getFormat())
			{
				// A format 2 subtable that is not a MultipleSubstTable means the table was built
				// wrongly, and reading stops with an error.
				case 2:
					MultipleSubstTable multiple = TypeChecks.asType(table.getSubtables().get_Item(i), MultipleSubstTable.class);
					if (multiple != null)
					{
						matchers[i] = new MultipleSubstMatcher(multiple, table, index, lookupTable);
						break;
					}
					else
					{
						throw new FontTableException(StringExtensions.format("Incorrect table passed for lookup {0}", table.getFormat()));
					}
				// Every other subtable format is refused instead of skipped, so one odd subtable
				// fails the whole lookup.
				default:
					throw new InvalidOffsetException(StringExtensions.format("Unsupported format {1} for lookup type: {0}", table.getFormat(), table.getSubtables().get_Item(i).getFormat()));
			}
		}
	}
}
