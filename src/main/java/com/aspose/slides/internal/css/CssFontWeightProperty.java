/*
 * Parses and resolves font-weight. parseValue maps keyword text through a five-entry table and
 * maps type 13 tokens, read with getInt, to WEIGHT_ constants only when they are exact hundreds
 * from 100 to 900. resolveValue turns NORMAL and BOLD into WEIGHT_400 and WEIGHT_700. It computes
 * BOLDER and LIGHTER from the parent node's resolved weight.
 */
package com.aspose.slides.internal.css;

public class CssFontWeightProperty extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	/**
	 * Keyword table also returned by getFunctions. "initial" shares NORMAL's constant, so it
	 * resolves to WEIGHT_400 just like "normal".
	 */
	private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> keywords;
	
	static {
		keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue>();
		keywords.add("normal", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.NORMAL);
		keywords.add("bold", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOLD);
		keywords.add("bolder", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOLDER);
		keywords.add("lighter", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LIGHTER);
		keywords.add("initial", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.NORMAL);
	}
	
	@Override
	public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> getFunctions()
	{
		return keywords;
	}
	
	@Override
	public String getName()
	{
		return "font-weight";
	}
	
	@Override
	public int getCode()
	{
		return 127;
	}
	
	@Override
	public boolean isInherited()
	{
		return true;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue getDefaultValue()
	{
		return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.NORMAL;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
	{
		switch (node.getType())
		{
			case 12: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.INHERIT;
			// Only the nine exact hundreds match. Any other integer, such as 450, falls out of the
			// switch and is reported by unsupportedUnit below.
			case 13:
				switch (node.getInt())
				{
					case 100: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_100;
					case 200: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_200;
					case 300: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_300;
					case 400: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_400;
					case 500: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_500;
					case 600: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_600;
					case 700: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_700;
					case 800: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_800;
					case 900: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_900;
					default: break;
				}
				break;
			case 35:
				{
					// The lookup uses lower-cased text, but the error reports the token as
					// written.
					com.aspose.slides.internal.for_.CssValue value = getFunctions().get(com.aspose.slides.ms.System.StringUtil.toLowerCase(node.getString()));
					if (value == null)
					{
						throw invalidKeyword(node.getString());
					}
					return value;
				}
			default: break;
		}
		// Reached by unmatched integers and by any token type other than 12, 13 and 35.
		throw com.aspose.slides.internal.css.parser.CssErrors.unsupportedUnit(node.getType());
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue resolveValue(com.aspose.slides.internal.cssvalues.CssKey key, com.aspose.slides.internal.byte_css.CssDocument document, String mediaType, com.aspose.slides.internal.cssstyle.CssContext context, com.aspose.slides.internal.for_.CssValue value, int depth)
	{
		// The base resolution runs first, so the keyword checks below see its result. Values other
		// than the four keywords are returned as it produced them.
		value = super.resolveValue(key, document, mediaType, context, value, depth);
		if (value == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.NORMAL)
		{
			return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_400;
		}
		else if (value == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOLD)
		{
			return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_700;
		}
		else if (value == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOLDER)
		{
			// The parent's weight is argument 1 of its resolved function definition, converted by
			// TypeChecks.toInt. Without a parent, 400 is assumed, so a parentless bolder gives
			// WEIGHT_700.
			com.aspose.slides.internal.cssvalues.CssKey parent = com.aspose.slides.internal.byte_css.CssDocument.getParent((com.aspose.slides.internal.dom.DomNode)key);
			int weight = 400;
			if (parent != null)
			{
				weight = com.aspose.slides.internal.runtime.TypeChecks.toInt(((com.aspose.slides.internal.cssstyle.CssFunctionDefinition)document.resolveFunction(parent, mediaType, depth)).getArgument((short)1), 13);
			}
			// Bolder steps up: a parent weight of 300 gives 400, 500 gives 700, and 600 gives 900.
			// A weight outside the nine listed values also gives 900.
			switch (weight)
			{
				case 100:
				case 200:
				case 300: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_400;
				case 400:
				case 500: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_700;
				case 600:
				case 700:
				case 800:
				case 900: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_900;
				default: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_900;
			}
		}
		else if (value == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LIGHTER)
		{
			// Same parent lookup as for bolder. With no parent, the 400 fallback makes lighter
			// resolve to WEIGHT_100.
			com.aspose.slides.internal.cssvalues.CssKey parent = com.aspose.slides.internal.byte_css.CssDocument.getParent((com.aspose.slides.internal.dom.DomNode)key);
			int weight = 400;
			if (parent != null)
			{
				weight = com.aspose.slides.internal.runtime.TypeChecks.toInt(((com.aspose.slides.internal.cssstyle.CssFunctionDefinition)document.resolveFunction(parent, mediaType, depth)).getArgument((short)1), 13);
			}
			// Lighter steps down: 500 or less gives 100, 600 and 700 give 400, and 800 and 900
			// give 700. Any unlisted weight gives 100.
			switch (weight)
			{
				case 100:
				case 200:
				case 300:
				case 400:
				case 500: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_100;
				case 600:
				case 700: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_400;
				case 800:
				case 900: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_700;
				default: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.WEIGHT_100;
			}
		}
		return value;
	}
}
