/*
 * Parses the inherited speak-as property with NumericKeywordParser, supplying a static map of five
 * keywords: normal, spell-out, digits and two punctuation modes. The map is filled once at class
 * load and returned by getValueMap, and normal serves as the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class SpeakAsProperty
	extends NumericKeywordParser
{
	/**
	 * The same instance is returned from getValueMap on every call.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("normal", CssKeywords.NORMAL);
		keywords.put("spell-out", CssKeywords.SPELLOUT);
		keywords.put("digits", CssKeywords.DIGITS);
		keywords.put("literal-punctuation", CssKeywords.LITERALPUNCTUATION);
		keywords.put("no-punctuation", CssKeywords.NOPUNCTUATION);
	}
	
	@Override
	public String getName() {
		return "speak-as";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.SpeakAs;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		return CssKeywords.NORMAL;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
