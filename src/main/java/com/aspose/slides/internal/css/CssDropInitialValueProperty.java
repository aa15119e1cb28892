/*
 * Describes the drop-initial-value property: code 99, not inherited, default INITIAL, and a
 * one-entry keyword table for "initial". parseValue adds a numeric check on top of the base
 * TypedValueParser parsing.
 */
package com.aspose.slides.internal.css;

public class CssDropInitialValueProperty extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	/**
	 * Single-entry table mapping "initial" to the INITIAL constant, built once at class load.
	 */
	private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> keywords;
	
	static {
		keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue>();
		keywords.add("initial", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.INITIAL);
	}
	
	@Override
	public String getName()
	{
		return "drop-initial-value";
	}
	
	@Override
	public int getCode()
	{
		return 99;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue getDefaultValue()
	{
		return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.INITIAL;
	}
	
	@Override
	public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> getFunctions()
	{
		return keywords;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
	{
		com.aspose.slides.internal.for_.CssValue value = super.parseValue(node, document);
		// Only values whose type code is 1 are checked further, read as CssIntegerValue. Any other
		// value type is returned exactly as the base parser produced it.
		if (value.getValueType() == 1)
		{
			com.aspose.slides.internal.cssvalues.CssIntegerValue ivalue = (com.aspose.slides.internal.cssvalues.CssIntegerValue)value;
			if (ivalue.getValue() == 21)
			{
				return value;
			}
			// Integer values other than 21 and 1 are rejected through invalidValue, so only those
			// two numbers pass.
			if (ivalue.getValue() != 1)
			{
				throw invalidValue(node);
			}
		}
		return value;
	}
}
