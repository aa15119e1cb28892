/*
 * Defines word-spacing for the number-or-keyword parser, with normal as its only keyword and its
 * initial value; the property is inherited. parseValue keeps the base parser's result unless it is
 * a primitive value whose own type is 2. That case is rejected with an invalid-token-text error
 * that carries its CSS text.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.core.PrimitiveValue;

public class WordSpacingProperty extends NumericKeywordParser
{
	private static NamedDictionary<CssValue> keywords;

	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
	}

	@Override
	public String getName()
	{
		return "word-spacing";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WORD_SPACING;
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
		// The cast to PrimitiveValue is reached only when the value type is 1; results of other
		// value types skip the check and are returned as is.
		if (value.getValueType() == 1)
		{
			if (((PrimitiveValue) value).getType() == 2)
				throw invalidTokenText(value.toCssString());
		}
		return value;
	}
}
