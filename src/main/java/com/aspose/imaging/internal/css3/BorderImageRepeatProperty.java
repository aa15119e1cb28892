/*
 * Parses border-image-repeat as a list of keywords from a fixed four-word map, with a one-element
 * stretch list as the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class BorderImageRepeatProperty extends IdentifierParser
{
	/**
	 * Static and shared. It is returned by getValueMap and read by the border-image shorthand to
	 * recognize repeat keywords.
	 */
	private static NamedDictionary<CssValue> keywords;
	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.add("stretch", ColorConstants.CssKeywords.STRETCH);//$NON-NLS-1$
		keywords.add("repeat", ColorConstants.CssKeywords.REPEAT);//$NON-NLS-1$
		keywords.add("round", ColorConstants.CssKeywords.ROUND);//$NON-NLS-1$
		keywords.add("space", ColorConstants.CssKeywords.SPACE);//$NON-NLS-1$
	}
	@Override
	public String getName()
	{
		return "border-image-repeat"; //$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_IMAGE_REPEAT;
	}

	@Override
	public boolean isInherited()
	{
		// Reports itself as not inherited, like border-image-source and border-image-outset.
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return new CssValueList(ColorConstants.CssKeywords.STRETCH);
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

		// Each token in the chain goes through the base IdentifierParser separately and is
		// appended in order. 'round space' yields a two-item list, and a null token yields an
		// empty one.
		while (token != null)
		{
			values.add(super.parseValue(token, resolver));
			token = token.getNext();
		}
		return values;
	}
}
