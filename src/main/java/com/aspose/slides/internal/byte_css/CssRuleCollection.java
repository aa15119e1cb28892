/*
 * Keeps an ordered list of rule entries added through addRule, prints them as one comma-separated
 * text, and tests whether any entry matches a context. A parallel list records each entry's text
 * at the moment it is added. addRule is the only method here that changes either list, so both
 * stay the same length.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.rules.CssRuleEntry;
import com.aspose.slides.internal.cssdom.CssRuleContainer;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.matching.MatchContext;
import com.aspose.slides.internal.types.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class CssRuleCollection implements IGenericEnumerable<CssRuleEntry>, CssRuleContainer
{
	private List<String> texts = new List<String>();
	private List<CssRuleEntry> rules = new List<CssRuleEntry>();

	public final String getCssText()
	{
		// getCount reads the text list while the loop below reads the rule list; the two agree
		// only because addRule grows both together.
		if (getCount() == 0)
			return StringUtil.EMPTY;

		StringAccumulator sb = new StringAccumulator();
		sb.append(rules.get_Item(0).getText());

		// Starting at index 1 puts a separator only between entries, so texts a, b and c give "a,
		// b, c".
		for (int i = 1; i < getCount(); i++)
		{
			sb.append(", ");
			sb.append(rules.get_Item(i).getText());
		}

		return sb.toString();
	}

	public final long getCount()
	{
		return texts.size();
	}

	public final void addRule(CssRuleEntry rule)
	{
		rules.addItem(rule);
		texts.addItem(rule.getText());
	}

	public final boolean matchesAny(MatchContext context)
	{
		Iterator<CssRuleEntry> iterator = rules.iterator();
		// Returns on the first matching entry; the finally block still runs then and disposes the
		// iterator when it implements IDisposable.
		try
		{
			while (iterator.hasNext())
			{
				CssRuleEntry item = iterator.next();
				if (item.matches(context))
				{
					return true;
				}
			}

			return false;
		}
		finally
		{
			if (TypeCheck.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	@Override
	public IGenericEnumerator<CssRuleEntry> iterator()
	{
		return rules.iterator();
	}
}
