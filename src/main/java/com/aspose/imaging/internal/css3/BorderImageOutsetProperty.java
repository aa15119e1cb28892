/*
 * Parses border-image-outset as a list of numeric values, one per token, with a one-element zero
 * list as the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class BorderImageOutsetProperty extends NumericParser
{

	@Override
	public String getName()
	{
		return "border-image-outset"; //$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_IMAGE_OUTSET;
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
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		CssValueList values = new CssValueList();
		// Each token in the getNext chain is parsed by the base NumericParser. '1 2' yields a
		// two-item list, and a null start yields an empty one.
		while (token != null)
		{
			values.add(super.parseValue(token, resolver));
			token = token.getNext();
		}
		return values;
	}
}
