/*
 * Parses the inherited speech-rate property. The NumericKeywordParser base turns the token into
 * either a keyword from the seven-entry map or a numeric value, and parseValue then rejects length
 * values whose primitive type is not 1. Keywords and all other values are returned exactly as the
 * base produced them.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;

public class SpeechRateProperty
	extends NumericKeywordParser
{
	/**
	 * Seven keywords: five steps from x-slow to x-fast, plus faster and slower.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("x-slow", CssKeywords.XSLOW);
		keywords.put("slow", CssKeywords.SLOW);
		keywords.put("medium", CssKeywords.MEDIUM);
		keywords.put("fast", CssKeywords.FAST);
		keywords.put("x-fast", CssKeywords.XFAST);
		keywords.put("faster", CssKeywords.FASTER);
		keywords.put("slower", CssKeywords.SLOWER);
	}
	
	@Override
	public String getName() {
		return "speech-rate";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.SpeechRate;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		return CssKeywords.MEDIUM;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		
		// The base parse comes first, so any keyword or numeric error it raises surfaces before
		// the unit check.
		CssValue value = super.parseValue(token, resolver); 
		
		// Check for valid units; a length value must be a plain number. 
		if (ValueConverter.isInstanceOf(value, CssLength.class) ) {
			// The cast holds because CssLength was checked just above; a length of any other type
			// throws with the token's code, not its text.
			if (((PrimitiveValue)value).getPrimitiveType() != 1)
				throw CssErrors.unsupportedLexicalUnit(token.getCode());
		}
		
		return value;
	}
	
}
