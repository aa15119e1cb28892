/*
 * Holds the selectors of one CSS rule in insertion order, links each added selector back to that
 * rule, and prints them as a comma-separated selector list.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.goto_selectors.CompoundSelector;
import com.aspose.slides.internal.selectors.ElementBase;
import com.aspose.slides.ms.System.StringUtil;

public class CssRuleList implements IGenericEnumerable<ElementBase>
{
	private List<ElementBase> rules = new List<ElementBase>();
	private CssRule owner;
	
	public CssRuleList(CssRule owner)
	{
		this.owner = owner;
	}
	
	public final int getCount()
	{
		return rules.size();
	}
	
	public final ElementBase getRule(int index)
	{
		// Returns null instead of throwing for any index outside 0 to count minus 1, so with three
		// selectors both -1 and 3 yield null.
		return (index < 0 || index > rules.size() - 1) ? (null) : rules.get_Item(index);
	}
        
	@Override
	public final IGenericEnumerator<ElementBase> iterator()
	{
		return rules.iterator();
	}
	
	public final void addRule(CompoundSelector rule)
	{
		// The owner is set before the selector joins the list, so every selector added here
		// reports the rule passed to the constructor.
		rule.setOwner(owner);
		rules.addItem(rule);
	}
	
	@Override
        public String toString()
        {
                if (getCount() == 0)
                        return StringUtil.EMPTY;
                
                StringAccumulator sb = new StringAccumulator();
                // Index 0 is read before the loop so that ", " falls only between selectors; for
                // selectors a and b.c the result is "a, b.c".
                sb.append(getRule(0).getSelectorText());
                
                for (int i = 1; i < getCount(); i++)
                {
                        sb.append(", ");
                        sb.append(getRule(i).getSelectorText());
                }
                
                return sb.toString();
        }
}
