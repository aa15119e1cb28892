/*
 * Defines width for the number-or-keyword parser, with auto as its single keyword and its initial
 * value; the property is not inherited. parseValue accepts whatever the base parser returns,
 * except that a length below zero in its own unit throws an invalid-property-value error.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;

public class WidthProperty extends NumericKeywordParser
{
	/**
	 * Single-entry map built in the static block and shared by every instance.
	 */
	private static NamedDictionary<CssValue> keywords;

	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
	}

	@Override
	public String getName()
	{
		return "width";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WIDTH;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.AUTO;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver parser)
	{
		CssValue value = super.parseValue(token, parser);
		// A null cast result skips all checks, so such values are returned exactly as the base
		// parser built them.
		com.aspose.imaging.internal.cssom.CssValue val = ValueConverter.tryCast(value,
				com.aspose.imaging.internal.cssom.CssValue.class);
		if (val != null)
		{
			// Only the two length classes are checked, reading the number in its own unit type, so
			// -2 in any unit throws while 0 is accepted.
			if ((ValueConverter.isInstance2(val, CssIntLength.class)
					|| ValueConverter.isInstance2(val, CssLength.class)))
			{
				// negative lengths are rejected
				if (val.getFloatValue(val.getUnitType()) < 0f)
					throw CssErrors.invalidPropertyValue(val.toCssString());
			}
		}
		// Values that are not lengths, and those with a null cast result, come back unchanged from
		// the base parser.
		return value;
	}
}
