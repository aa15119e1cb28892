/*
 * Describes white-space for the identifier parser with five keyword spellings; the property is
 * inherited and starts at normal. parseValue lets the base parser map the token and then swaps a
 * NOT_SET result for the initial value. As a result, callers get NORMAL instead of NOT_SET from
 * this property.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css2.StyleResolver;

public class WhiteSpaceProperty extends IdentifierParser
{
	/**
	 * Static map filled once when the class loads; getValueMap hands out this same instance.
	 */
	private static NamedDictionary<CssValue> keywords;

	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
		keywords.put("pre", ColorConstants.CssKeywords.PRE);
		keywords.put("nowrap", ColorConstants.CssKeywords.NOWRAP);
		keywords.put("pre-wrap", ColorConstants.CssKeywords.PRE_WRAP);
		keywords.put("pre-line", ColorConstants.CssKeywords.PRE_LINE);
	}

	@Override
	public String getName()
	{
		return "white-space";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WHITE_SPACE;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.NORMAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver parser)
	{
		CssValue value = super.parseValue(token, parser);
		// The comparison is by reference, so only the shared NOT_SET instance triggers the
		// replacement.
		if (value == ColorConstants.CssKeywords.NOT_SET)
			return getInitialValue();
		return value;
	}
}
