/*
 * Parses the inherited "text-shadow" value as one shadow of up to four tokens, collected by
 * position in a CssValueList. Tokens 0 and 1 go through the base numeric parser, token 2 is either
 * a color or a number, and token 3 must be a color. Colors are parsed by the COLOR property entry
 * obtained from the resolver. A fifth token raises an unsupported-lexical-unit error. The initial
 * value is a list holding only NONE.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.strings.StringHelper;

public class TextShadowProperty extends NumericParser
{

	@Override
	public String getName(){return "text-shadow";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_SHADOW;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return new CssValueList(ColorConstants.CssKeywords.NONE);}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		CssValueList values = new CssValueList();
		int index = 0;
		for (CssToken t = token; t != null; t = t.getNext(), ++index)
		{
			if (index == 0)
			{
				// A leading token of type '#' is accepted only when its text equals "none"; that
				// yields a one-item list and ends parsing, and any other such token is rejected.
				if ('#' == t.getTokenType())
				{
					if (StringHelper.areEqual("none", t.getText(), (short) 3))
					{
						values.add(ColorConstants.CssKeywords.NONE);
						return values;
					}
					throw invalidValue(token.getText());
				}
				values.add(super.parseValue(t, resolver));
			}
			else if (index == 1)
			{
				values.add(super.parseValue(t, resolver));
			}
			else if (index == 2)
			{
				// The token type decides whether the third token is a color or a number. Example:
				// with X of type '#', "1 2 3 X" parses three numbers then a color, while "1 2 X"
				// ends with the color.
				if ('#' == t.getTokenType())
					values.add(resolver.getEntryOf(CssPropertyId.COLOR).parseValue(t, resolver));
				else
					values.add(super.parseValue(t, resolver));
			}
			else if (index == 3)
			{
				values.add(resolver.getEntryOf(CssPropertyId.COLOR).parseValue(t, resolver));
			}
			else
			{
				throw CssErrors.unsupportedLexicalUnit(token.getTokenType());
			}
		}
		return values;
	}
}
