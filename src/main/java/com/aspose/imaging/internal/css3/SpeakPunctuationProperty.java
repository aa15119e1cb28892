/*
 * Parses the inherited speak-punctuation property, which accepts code or none from a static map
 * passed to IdentifierParser through getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class SpeakPunctuationProperty
	extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("code", CssKeywords.CODE);
		keywords.put("none", CssKeywords.NONE);
	}
	
	@Override
	public String getName() {
		return "speak-punctuation";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.SpeakPunctuation;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		// The initial value is none, which is also an accepted keyword.
		return CssKeywords.NONE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
