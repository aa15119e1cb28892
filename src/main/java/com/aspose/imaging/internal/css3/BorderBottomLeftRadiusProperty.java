/*
 * Defines border-bottom-left-radius on the numeric parser, storing one parsed value per token in a
 * list, so each token in the chain becomes one entry. The initial value is a one-item list holding
 * zero, and the property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

/// <summary>
/// The 'border-bottom-left-radius' CSS property.
/// </summary>
public class BorderBottomLeftRadiusProperty
	extends NumericParser
{
	@Override
	public String getName() {
		return "border-bottom-left-radius";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_BOTTOM_LEFT_RADIUS;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return new CssValueList(ColorConstants.CssKeywords.ZERO);
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver context)
	{
		final CssValueList list = new CssValueList();
		// No token count is enforced here, and a null first token gives an empty list.
		while (token != null)
		{
			list.add(super.parseValue(token, context));
			token = token.getNext();
		}
		return list;
	}
}
