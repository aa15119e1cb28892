/*
 * Declares the inherited letter-spacing property for the NumericKeywordParser base, with normal as
 * both its only keyword and its initial value. Unlike height and line-height, there is no override
 * that rejects negative lengths, so whatever the base accepts is kept.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssLetterSpacing extends NumericKeywordParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("normal", CssKeywords.NORMAL);
	}
	
	@Override
	public String getName()
	{
		return "letter-spacing";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.LETTER_SPACING;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NORMAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
