/*
 * Defines background-size on the numeric-keyword parser, accepting cover, contain, auto and
 * whatever numeric values the parent parses. parseValue returns a list with one entry per token,
 * except that cover or contain is returned alone as a single value. The initial value is a
 * one-item list holding auto.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

/// <summary>
/// The 'background-size' CSS property.
/// </summary>
public class BackgroundSizeProperty
	extends NumericKeywordParser
{
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("cover", ColorConstants.CssKeywords.COVER);
		keywords.add("contain", ColorConstants.CssKeywords.CONTAIN);
		keywords.add("auto", ColorConstants.CssKeywords.AUTO);
	}
	
	@Override
	public String getName() {
		return "background-size";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_SIZE;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return new CssValueList(ColorConstants.CssKeywords.AUTO);
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver context)
	{
		final CssValueList valueList = new CssValueList();
		// A null first token yields an empty list.
		while (token != null)
		{
			final CssValue res = super.parseValue(token, context);
			// This is an identity test against the shared constants. Any values collected earlier
			// are dropped, so auto cover yields just cover.
			if ((ColorConstants.CssKeywords.COVER == res) ||
				(ColorConstants.CssKeywords.CONTAIN == res))
			{
				return res;
			}
			
			valueList.add(res);
			token = token.getNext();
		}
		
		return valueList;
	}
}
