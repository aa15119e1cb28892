/*
 * Handles the inherited "pitch-range" number. parseValue accepts INHERIT or a primitive whose type
 * code is 1 and rejects any other primitive. resolveValue keeps values within 0 to 100 inclusive.
 * A null value is delegated to the base resolver, so only non-null values are range-checked.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.cssunits.CssNumericValue;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PrimitiveValue;

public class PitchRangeProperty extends InitialParser
{

	@Override
	public String getName(){return "pitch-range";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.PITCH_RANGE;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.DEFAULT_PITCH_RANGE;}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		CssValue v = super.parseValue(token, resolver);
		// INHERIT skips the type-code check below and is returned as is.
		if (v == ColorConstants.CssKeywords.INHERIT)
			return v;

		PrimitiveValue p = (PrimitiveValue) v;
		// The error text is the rejected value's own string form.
		if (p.getPrimitiveType() != 1)
			throw invalidTokenText(p.toString());
		return v;
	}

	@Override
	public CssValue resolveValue(Node2 context, StyleResolver resolver, String propertyName, CssDeclarations declaration
			, CssValue value, int pseudo)
	{
		if (value == null)
			return super.resolveValue(context, resolver, propertyName, declaration, value, pseudo);

		// The value is read as a float with unit code 1, the same code parseValue demands.
		// Example: 120 resolves to DEFAULT_PITCH_RANGE, while 50 and 100 come back as the same
		// object.
		CssNumericValue v = (CssNumericValue) value;
		float val = v.getFloatValue((short) 1);
		// values outside 0..100 fall back to the initial value
		if ((val < 0f) || (val > 100f))
			return ColorConstants.CssKeywords.DEFAULT_PITCH_RANGE;

		return v;
	}
}
