/*
 * Declares the left offset property for the NumericKeywordParser base, with auto as its only
 * keyword. It is not inherited and starts at auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssLeft extends NumericKeywordParser
{
	/**
	 * Filled once by the static block and shared by all instances of this parser.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("auto", CssKeywords.AUTO);
	}
	
	@Override
	public String getName()
	{
		return "left";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.LEFT;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.AUTO;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
