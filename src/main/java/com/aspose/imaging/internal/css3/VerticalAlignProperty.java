/*
 * Defines vertical-align for the parser that takes either a number or a keyword. Eight keyword
 * spellings map to shared constants, and numeric input is handled entirely by the inherited
 * parser. The property is not inherited and starts at baseline, the constant stored under
 * "baseline".
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class VerticalAlignProperty extends NumericKeywordParser
{
	/**
	 * Filled once during class initialization and returned as is by getValueMap, so every instance
	 * shares the same eight entries.
	 */
	private static NamedDictionary<CssValue> keywords;
	static {
		keywords = new NamedDictionary<CssValue>();
		keywords.put("baseline", ColorConstants.CssKeywords.BASELINE);
		keywords.put("sub", ColorConstants.CssKeywords.SUB);
		keywords.put("super", ColorConstants.CssKeywords.SUPER);
		keywords.put("top", ColorConstants.CssKeywords.TOP);
		keywords.put("text-top", ColorConstants.CssKeywords.TEXT_TOP);
		keywords.put("middle", ColorConstants.CssKeywords.MIDDLE);
		keywords.put("bottom", ColorConstants.CssKeywords.BOTTOM);
		keywords.put("text-bottom", ColorConstants.CssKeywords.TEXT_BOTTOM);
	}

	@Override
	public String getName()
	{
		return "vertical-align";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.VERTICAL_ALIGN;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.BASELINE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
