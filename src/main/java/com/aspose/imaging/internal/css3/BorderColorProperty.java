/*
 * Expands the border-color shorthand into the four side colors. applyProperty unlinks the token
 * chain and rejects more than four tokens. It pads shorter lists to four by repeating sides, then
 * sets top, right, bottom and left in that order.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class BorderColorProperty extends ShorthandParser
{

	@Override
	public String getName()
	{
		return "border-color";//$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_COLOR;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important)
	{
		IGenericList<CssToken> values = CssTokenUtils.unlinkAll(token);
		if (values.size() > 4)
		{
			// The error reports the type of the fifth token, the first one past the limit.
			throw invalidCode(values.get_Item(4).getTokenType());
		}

		// Expand one to three values into top, right, bottom and left.
		switch (values.size())
		{
			case 1:
				values.addItem(values.get_Item(0));
				values.addItem(values.get_Item(0));
				values.addItem(values.get_Item(0));
				break;
			// Two values 'red blue' become red, blue, red, blue: bottom copies top and left copies
			// right.
			case 2:
				values.addItem(values.get_Item(0));
				values.addItem(values.get_Item(1));
				break;
			// Three values a, b, c become a, b, c, b, so left copies right.
			case 3:
				values.addItem(values.get_Item(1));
				break;
		}

		builder.setProperty("border-top-color", (values.get_Item(0)), important);//$NON-NLS-1$
		builder.setProperty("border-right-color", (values.get_Item(1)), important);//$NON-NLS-1$
		builder.setProperty("border-bottom-color", (values.get_Item(2)), important);//$NON-NLS-1$
		builder.setProperty("border-left-color", (values.get_Item(3)), important);//$NON-NLS-1$
	}
}
