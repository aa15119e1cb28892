/*
 * Models a CSS @import rule that stores a URL, a parent sheet and a collection of child rules, and
 * prints itself from the URL alone.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.cssdom.CssRuleContainer;
import com.aspose.slides.internal.cssdom.CssRuleNode;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.cssdom.CssUrlRule;
import com.aspose.slides.ms.System.StringUtil;

public class ImportRule extends CssRule implements CssUrlRule
{
	private String url;
	private CssStyleSheet parent;
	/**
	 * getChildRules and getRules return this same collection, the first typed as the container
	 * interface and the second as the concrete class, so changes made through either show in both.
	 */
	private CssRuleCollection childRules = new CssRuleCollection();

	public ImportRule(CssSheet styleSheet, CssRuleNode parentRule)
	{
		super(styleSheet, parentRule, (short)0x03);
	}

	@Override
	public String getCssText()
	{
		// Only the URL is printed, with child rules left out; a URL of a.css gives @import
		// url(a.css);.
		return StringUtil.format("@import url({0});", getUrl());
	}

	@Override
	public void setCssText(String value)
	{
		throw new NotImplementedException();
	}

	@Override
	public final String getUrl()
	{
		return url;
	}

	public final void setUrl(String value)
	{
		url = value;
	}

	@Override
	public final CssRuleContainer getChildRules()
	{
		return childRules;
	}

	public final CssRuleCollection getRules()
	{
		return childRules;
	}

	@Override
	public final CssStyleSheet getParent()
	{
		return parent;
	}

	public final void setParent(CssStyleSheet value)
	{
		parent = value;
	}
}
