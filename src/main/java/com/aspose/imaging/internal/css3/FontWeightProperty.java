/*
 * Parses font-weight and turns its keyword forms into numeric weights at resolution time. Parsing
 * accepts integer tokens from 100 to 900 in steps of 100, keywords from the shared table, and
 * inherit. resolveValue then maps normal and bold to fixed weights and works out bolder and
 * lighter from the parent element's computed weight.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.xmldom.DomElement2;

public class FontWeightProperty extends NumericKeywordParser
{
	/**
	 * initial is stored as a second key for normal, so it parses to the same object and later
	 * resolves to 400.
	 */
	private static NamedDictionary<CssValue> fontWeights = new NamedDictionary<CssValue>();

	static
	{
		fontWeights.add("normal", CssKeywords.NORMAL);
		fontWeights.add("bold", CssKeywords.BOLD);
		fontWeights.add("bolder", CssKeywords.BOLDER);
		fontWeights.add("lighter", CssKeywords.LIGHTER);
		fontWeights.add("initial", CssKeywords.NORMAL);
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return FontWeightProperty.fontWeights;
	}

	@Override
	public String getName()
	{
		return "font-weight";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.FONT_WEIGHT;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NORMAL;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver style)
	{
		switch (token.getTokenType())
		{
			case 13:
			{
				// Only exact hundreds are accepted; for example 450 or 1000 throws an
				// unsupported-lexical-unit error instead of being rounded.
				switch (token.getIntegerValue())
				{
					case 100:
						return CssKeywords.WEIGHT_100;
					case 200:
						return CssKeywords.WEIGHT_200;
					case 300:
						return CssKeywords.WEIGHT_300;
					case 400:
						return CssKeywords.WEIGHT_400;
					case 500:
						return CssKeywords.WEIGHT_500;
					case 600:
						return CssKeywords.WEIGHT_600;
					case 700:
						return CssKeywords.WEIGHT_700;
					case 800:
						return CssKeywords.WEIGHT_800;
					case 900:
						return CssKeywords.WEIGHT_900;
					default:
						throw CssErrors.unsupportedLexicalUnit(token.getTokenType());
				}
			}

			case 35:
			{
				// Lookup uses the lowercased text, so BOLD is found under bold and returns the
				// shared BOLD keyword.
				CssValue value2 = fontWeights.get(StringUtils2.toLower(token.getStringValue()));

				if (value2 != null)
				{
					return value2;
				}

				throw invalidValue(token.getStringValue());
			}

			case 12:
			{
				return CssKeywords.INHERIT;
			}

			default:
				throw CssErrors.unsupportedLexicalUnit(token.getTokenType());
		}
	}

	@Override
	public CssValue resolveValue(Node2 node, StyleResolver style, String propertyName, CssDeclarations declarations, CssValue inheritedValue, int specificity)
	{
		// Results are compared by identity with the shared keyword objects, so only those exact
		// instances are rewritten below.
		CssValue value = super.resolveValue(node, style, propertyName, declarations, inheritedValue, specificity);

		if (value == CssKeywords.NORMAL)
		{
			return CssKeywords.WEIGHT_400;
		}

		if (value == CssKeywords.BOLD)
		{
			return CssKeywords.WEIGHT_700;
		}

		// relative keywords depend on the parent's weight, 400 when there is no parent
		if (value == CssKeywords.BOLDER)
		{
			Node2 parent = StyleResolver.getParentNode((DomElement2)node);
			// With no parent, 400 is used, so bolder gives 700 and lighter gives 100.
			int fontWeight = 400;

			if (parent != null)
			{
				// The parent's computed value is cast to CssLength, then converted to an integer
				// before the switch.
				fontWeight = ValueConverter.toInt32(((CssLength)style.getComputedValue(parent, propertyName, specificity)).getFloatValue((short)1));
			}

			// For example, a parent at 300 gives 400, one at 500 gives 700, and one at 600 or any
			// value not listed, such as 450, gives 900.
			switch (fontWeight)
			{
				case 100:
				case 200:
				case 300:
					return CssKeywords.WEIGHT_400;

				case 400:
				case 500:
					return CssKeywords.WEIGHT_700;

				default:
					return CssKeywords.WEIGHT_900;
			}
		}

		if (value == CssKeywords.LIGHTER)
		{
			Node2 parent = StyleResolver.getParentNode((DomElement2)node);
			int fontWeight = 400;

			if (parent != null)
			{
				fontWeight = ValueConverter.convertToInt32(((CssLength)style.getComputedValue(parent, propertyName, specificity)).getFloatValue((short)1), 13);
			}

			// For example, a parent at 700 gives 400, one at 900 gives 700, and one at 400 or 500
			// falls to the default and gives 100.
			switch (fontWeight)
			{
				case 600:
				case 700:
					return CssKeywords.WEIGHT_400;

				case 800:
				case 900:
					return CssKeywords.WEIGHT_700;

				default:
					return CssKeywords.WEIGHT_100;
			}
		}

		return value;
	}
}
