/*
 * Parses the inherited speak property from three keywords, normal, none and spell-out, kept in a
 * static map that IdentifierParser reads via getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class SpeakProperty
	extends IdentifierParser
{
	/**
	 * Built once when the class loads and shared across instances.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("normal", CssKeywords.NORMAL);
		keywords.put("none", CssKeywords.NONE);
		keywords.put("spell-out", CssKeywords.SPELLOUT);
	}
	
	@Override
	public String getName() {
		return "speak";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Speak;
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
