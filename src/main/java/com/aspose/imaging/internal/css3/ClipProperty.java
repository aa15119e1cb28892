/*
 * Parses the clip property from a single token, accepting inherit, the auto keyword, or a
 * four-part rect function whose parts are read in top, right, bottom, left order. Each rect part
 * is parsed by parseRectComponent, which allows auto and otherwise defers to the numeric base
 * parser. Any other shape of input ends in an exception rather than a fallback value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssPrimitiveValue;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css7.CssRect;

public class ClipProperty extends NumericParser
{
	@Override
	public String getName()
	{
		return "clip";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.CLIP;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.AUTO;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver style)
	{
		// Only three token types are accepted; every other type is rejected at once by the default
		// branch.
		switch (token.getTokenType())
		{
			case 12:
			{
				return CssKeywords.INHERIT;
			}

			case 35:
			{
				// A type-35 token is accepted only when its text matches auto; any other text
				// leaves the switch and reaches the invalidValue throw at the end.
				if (StringUtils2.equalsWithComparison(token.getStringValue(), CssKeywords.AUTO.getIdentifier(), (short)3))
				{
					return CssKeywords.AUTO;
				}
				break;
			}

			// rect(...) with four components separated by tokens of type 0
			case 38:
			{
				// The arguments form a linked chain read with getNext: part, separator, part,
				// separator, part, separator, part. A null first argument, as in an empty rect, is
				// rejected.
				CssToken arg = token.getArgument();

				if (arg == null)
				{
					throw unsupportedValue("rect");
				}

				CssPrimitiveValue top = parseRectComponent(arg, style);
				CssToken next = arg.getNext();

				// Each nested level checks for a type-0 separator before reading the next part; a
				// missing or different separator throws unsupportedValue for rect.
				if (next != null && next.getTokenType() == 0)
				{
					arg = next.getNext();

					if (arg == null)
					{
						throw unsupportedValue("rect");
					}

					CssPrimitiveValue right = parseRectComponent(arg, style);
					next = arg.getNext();

					if (next != null && next.getTokenType() == 0)
					{
						arg = next.getNext();

						if (arg == null)
						{
							throw unsupportedValue("rect");
						}

						CssPrimitiveValue bottom = parseRectComponent(arg, style);
						next = arg.getNext();

						if (next != null && next.getTokenType() == 0)
						{
							arg = next.getNext();

							if (arg == null)
							{
								throw unsupportedValue("rect");
							}

							CssPrimitiveValue left = parseRectComponent(arg, style);
							next = arg.getNext();

							// Anything after the fourth part, such as a fifth value, makes the
							// whole rect invalid, so exactly four parts are required.
							if (next != null)
							{
								throw unsupportedValue("rect");
							}

							return new CssRect(top, right, bottom, left);
						}

						throw unsupportedValue("rect");
					}

					throw unsupportedValue("rect");
				}

				throw unsupportedValue("rect");
			}

			default:
				throw invalidToken(token);
		}

		// Reached only from the type-35 branch when the text is not auto; every other branch
		// returns or throws first.
		throw invalidValue(token.getStringValue());
	}

	/**
	 * Parses one rect part: a type-35 token must be auto, and any other token goes to
	 * NumericParser.parseValue, whose result is cast to CssPrimitiveValue and throws
	 * ClassCastException if it is not one.
	 */
	CssPrimitiveValue parseRectComponent(CssToken token, StyleResolver style)
	{
		if (token.getTokenType() == 35)
		{
			if (StringUtils2.equalsWithComparison(token.getStringValue(), CssKeywords.AUTO.getIdentifier(), (short)3))
			{
				return CssKeywords.AUTO;
			}

			throw invalidValue(token.getStringValue());
		}

		return (CssPrimitiveValue)super.parseValue(token, style);
	}
}
