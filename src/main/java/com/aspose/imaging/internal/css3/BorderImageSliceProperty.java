/*
 * Parses border-image-slice as a list of numbers or the fill keyword, with a one-element list of
 * DEFAULT_SLICE as the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class BorderImageSliceProperty extends NumericKeywordParser
{
	/**
	 * Holds only fill. border-image reads this map to route identifier tokens to the slice list.
	 */
	private static NamedDictionary<CssValue> keywords;
	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.add("fill", ColorConstants.CssKeywords.FILL);//$NON-NLS-1$
	}
	
	@Override
	public String getName()
	{
		return "border-image-slice"; //$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_IMAGE_SLICE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return new CssValueList(ColorConstants.CssKeywords.DEFAULT_SLICE);
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		CssValueList values = new CssValueList();

		// Every token in the chain, number or keyword, is parsed separately by the base
		// NumericKeywordParser and appended in order. A null token gives an empty list.
		while (token != null)
		{
			values.add(super.parseValue(token, resolver));
			token = token.getNext();
		}
		return values;
	}
}
