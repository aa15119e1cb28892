/*
 * Parses the inherited richness property as a number: the NumericParser base builds the value, and
 * parseValue then narrows it to a plain number between 0 and 100. The initial value is the NUMBER
 * keyword constant.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.primitives.CssNumericValue;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RichnessProperty
	extends NumericParser
{
	@Override
	public String getName() {
		return "richness";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Richness;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		return CssKeywords.NUMBER;
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		// Let the base class parse the primitive. 
		CssValue cv;
		CssNumericValue cssv;
		
		// The base parser runs first; only a result that casts to CssNumericValue goes through the
		// checks below.
		cv = super.parseValue(token, resolver);
		if ((cssv = ValueConverter.tryCast(cv, CssNumericValue.class)) != null) {
			// Check specified value for errors; only a plain number from 0 to 100 is allowed. 
			if (cssv.getPrimitiveType() != 1)
				throw CssErrors.invalidPropertyValue(cssv.getCssText());
			
			// Read with unit code 1, the same type the check above requires. The bounds are
			// inclusive: 0 and 100 pass, while 150 or -1 throw with the value's CSS text.
			float richness = cssv.getFloatValue((short) 1);
			if (richness < 0 || richness > 100)
				throw CssErrors.invalidPropertyValue(cssv.getCssText());
		}
		
		return cssv;
	}
	
}
