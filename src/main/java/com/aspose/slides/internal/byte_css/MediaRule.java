/*
 * Models a CSS @media rule made of a condition item list and a collection of nested rules, both
 * created in the constructor, and prints them through getCssText.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.cssdom.CssMediaRule;
import com.aspose.slides.internal.cssdom.CssRuleContainer;
import com.aspose.slides.internal.cssdom.CssRuleNode;
import com.aspose.slides.internal.cssdom.ItemCollection;
import com.aspose.slides.ms.System.StringUtil;

public class MediaRule extends CssRule implements CssMediaRule
{
	private ItemList condition;
	private CssRuleCollection rules;

	public MediaRule(CssSheet styleSheet, CssRuleNode parentRule)
	{
		super(styleSheet, parentRule, (short)0x04);
		// The condition list is tied to the same style sheet that was passed to the base
		// constructor.
		condition = new ItemList(styleSheet);
		rules = new CssRuleCollection();
	}

	@Override
	public String getCssText()
	{
		// Argument 0 is the condition and argument 1 the nested rules' text, so the condition is
		// printed after "@media" and the rules inside the braces.
		return StringUtil.format("@media {0} {{ {1} }}", getCondition(), getRuleList().getCssText());
	}

	@Override
	public void setCssText(String value)
	{
		throw new NotImplementedException();
	}

	@Override
	public final CssRuleContainer getRules()
	{
		// getRules and getRuleList hand out the same collection, one typed as the container
		// interface and the other as CssRuleCollection, whose getCssText joins the nested entries
		// with commas.
		return rules;
	}

	public final CssRuleCollection getRuleList()
	{
		return rules;
	}

	@Override
	public final ItemCollection getCondition()
	{
		return condition;
	}

	@Override
	public final long computeValue(String value, long parentValue)
	{
		throw new NotImplementedException();
	}

	@Override
	public final void setOrder(long value)
	{
		throw new NotImplementedException();
	}
}
