/*
 * Declares the inline-box-align property for the NumericKeywordParser base. Its keyword map holds
 * "initial" and "last"; the property is not inherited and starts at last.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssInlineBoxAlign extends NumericKeywordParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("initial", CssKeywords.INITIAL);
		keywords.add("last", CssKeywords.LAST);
	}
	
	@Override
	public String getName()
	{
		return "inline-box-align";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.INLINE_BOX_ALIGN;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		// The start value is the "last" keyword, not the entry spelled "initial" in the map.
		return CssKeywords.LAST;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
