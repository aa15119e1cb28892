/*
 * Gives the IdentifierParser base the property name line-stacking-ruby, its property id and its
 * keyword map. Parsing is done entirely by the base class; this class only supplies that data.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/**
 * Two-keyword property. It is inherited and starts at exclude-ruby.
 */
public class CssLineStackingRuby extends IdentifierParser
{
	/**
	 * Both entries map to shared CssKeywords constants. As a result, the initial value and a
	 * parsed "exclude-ruby" are the same object.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("exclude-ruby", CssKeywords.EXCLUDE_RUBY);
		keywords.add("include-ruby", CssKeywords.INCLUDE_RUBY);
	}

	@Override
	public String getName()
	{
		return "line-stacking-ruby";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.LINE_STACKING_RUBY;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.EXCLUDE_RUBY;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
