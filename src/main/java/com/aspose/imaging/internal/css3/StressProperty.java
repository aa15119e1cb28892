/*
 * Parses stress with the numeric base parser and then narrows the result. A value of type 1 must
 * carry unit type 1, or an invalid-property-value error with its CSS text is thrown. The property
 * is inherited and starts from a predefined default.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;

public class StressProperty extends NumericParser
{
	@Override
	public String getName()
	{
		return "stress";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.STRESS;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.DEFAULT_STRESS;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver parser)
	{
		CssValue value = super.parseValue(token, parser);
		// Results of any other value type pass through unchecked, and the cast below is reached
		// only for type 1.
		if (value.getValueType() == 1)
		{
			com.aspose.imaging.internal.cssom.CssValue val = (com.aspose.imaging.internal.cssom.CssValue) value;
			if (val.getUnitType() != 1)
			{
				throw CssErrors.invalidPropertyValue(val.toCssString());
			}
		}
		return value;
	}
}
