/*
 * Turns the chain of tokens for src into a CssValueList by walking it through getNext and mapping
 * each token type to a keyword, URL or function value. Any other type aborts with an
 * unsupported-lexical-unit error. The initial value is a new empty list on each call.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css7.CssFunction;
import com.aspose.imaging.internal.css7.CssKeyword;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.internal.css7.CssUrl;

/**
 * Parses the src descriptor into a list of keyword, URL and function values.
 */
public class SrcProperty extends ValueParser
{
	@Override
	public String getName()
	{
		return "src";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.SRC;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver parser)
	{
		CssValueList values = new CssValueList();

		// Tokens after the first are reached only through getNext, so the whole chain is consumed;
		// a null start token yields an empty list.
		for (CssToken current = token; current != null; current = current.getNext())
		{
			switch (current.getType())
			{
				case 0:
					values.add(new CssKeyword(current));
					break;
				// Types 24 and 36 both become a URL built from the token's text.
				case 24:
				case 36:
					values.add(new CssUrl(current.getText()));
					break;
				// For a function token, any argument tokens are joined with single spaces into one
				// string value, e.g. arguments "a" then "b" give "a b".
				case 41:
					CssString arguments = null;
					if (current.getArguments() != null)
					{
						String str = StringUtils2.EMPTY;
						CssToken argument = current.getArguments();
						while (argument != null)
						{
							switch (argument.getType())
							{
								case 35:
								case 36:
									// The separator goes in only between pieces, so the joined
									// string has no leading or trailing space.
									if (str.length() != 0)
									{
										str = StringUtils2.concat(str, " ");
									}
									str = StringUtils2.concat(str, argument.getText());
									argument = argument.getNext();
									break;
								default:
									throw CssErrors.unsupportedLexicalUnit(current.getType());
							}
						}
						arguments = new CssString(str);
					}
					String functionName = current.getFunctionName();
					// the last character of the function token is dropped
					if (arguments != null)
					{
						// The name is cut with substring from 0 to length minus 1, so a
						// six-character name keeps its first five characters.
						values.add(new CssFunction(StringUtils2.substring(functionName, 0, functionName.length() - 1), arguments));
					}
					else
					{
						// This branch is taken only when the token had no arguments at all, so it
						// builds a function with no argument value.
						values.add(new CssFunction(StringUtils2.substring(functionName, 0, functionName.length() - 1)));
					}
					break;
				default:
					throw CssErrors.unsupportedLexicalUnit(current.getType());
			}
		}
		return values;
	}

	@Override
	public CssValue getInitialValue()
	{
		return new CssValueList();
	}
}
