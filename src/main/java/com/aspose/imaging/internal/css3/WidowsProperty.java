/*
 * Parses widows from a single token. Type 12 gives the NONE keyword, type 13 gives a length built
 * from the token's number in unit 1, and any other type throws an unsupported-lexical-unit error.
 * The property is inherited and its initial value is the INITIAL keyword.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

public class WidowsProperty extends InitialParser
{
	@Override
	public String getName()
	{
		return "widows";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WIDOWS;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.INITIAL;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver parser)
	{
		// Only this one token is examined and tokens linked after it are ignored; a null token
		// throws a NullPointerException here.
		switch (token.getType())
		{
			case 12:
				return ColorConstants.CssKeywords.NONE;
			case 13:
				return new CssLength(token.getNumber(), (short) 1);
		}

		throw CssErrors.unsupportedLexicalUnit(token.getType());
	}
}
