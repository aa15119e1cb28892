/*
 * Defines z-index on the numeric-keyword parser, with auto as the only keyword and the initial
 * value. parseValue lets the parent parse the token, then adds a check on the primitive type. A
 * value that passes is returned unchanged and one that fails raises an invalid-property-value
 * error.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.dom.CssPrimitiveValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;

/// <summary>
/// The 'z-index' CSS property.
/// </summary>
public class ZIndexProperty
	extends NumericKeywordParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("auto", ColorConstants.CssKeywords.AUTO);
	}
	
	@Override
	public String getName() {
		return "z-index";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.Z_INDEX;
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
	public CssValue parseValue(CssToken token, StyleResolver context)
	{
		final CssValue value = super.parseValue(token, context);
		
		// primitive values other than type 23 must have primitive type 1
		if ((value.getCssValueType() == 1) &&
			(((PrimitiveValue)(value)).getPrimitiveType() != 23))
		{
			// Only values that cast to CssPrimitiveValue are checked; if the cast gives null, the
			// value is returned without the type test.
			final CssPrimitiveValue primitive = ValueConverter.tryCast(value, CssPrimitiveValue.class);
			if (primitive != null)
			{
				if (primitive.getPrimitiveType() != 1)
				{
					// The error carries the value's CSS text, and no value is returned for that
					// token.
					throw CssErrors.invalidPropertyValue(primitive.getCssText());
				}
			}
		}
		
		return value;
	}
}
