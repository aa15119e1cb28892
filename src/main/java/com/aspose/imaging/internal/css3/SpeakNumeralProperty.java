/*
 * Parses the inherited speak-numeral property as one of two keywords, digits or continuous, taken
 * from a static map given to IdentifierParser by getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class SpeakNumeralProperty
	extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("digits", CssKeywords.DIGITS);
		keywords.put("continuous", CssKeywords.CONTINUOUS);
	}
	
	@Override
	public String getName() {
		return "speak-numeral";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.SpeakNumeral;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		// The initial value is continuous, not the first entry, digits.
		return CssKeywords.CONTINUOUS;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
