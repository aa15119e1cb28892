/*
 * Expands the rest shorthand into rest-before and rest-after by name through setProperty, passing
 * the important flag to both. It has no keyword map or parseValue of its own; all the work happens
 * in applyProperty.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.tokens.TokenUtils;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class RestProperty
	extends ShorthandParser
{
	@Override
	public String getName() {
		return "rest";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Rest;
	}
	
	@Override
	public boolean isInherited() {
		return false;
	}
	
	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important) {
		// With more than one token, the chain is split and only the first two parts are used:
		// given two values, the first goes to rest-before and the second to rest-after.
		if (token.getNext() != null) {
			IGenericList parts = TokenUtils.unlinkAll(token);
			setProperty(builder, "rest-before", (CssToken)parts.get_Item(0), important);
			setProperty(builder, "rest-after", (CssToken)parts.get_Item(1), important);
		}
		else
		{
			// A single value, such as strong, is applied unchanged to both sides.
			setProperty(builder, "rest-before", token, important);
			setProperty(builder, "rest-after", token, important);
		}
	}
	
}
