/*
 * Parses the inherited speak-header property, accepting only once or always from a static map that
 * IdentifierParser reads through getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class SpeakHeaderProperty
	extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("once", CssKeywords.ONCE);
		keywords.put("always", CssKeywords.ALWAYS);
	}
	
	@Override
	public String getName() {
		return "speak-header";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.SpeakHeader;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		// Starts as once, the first of the two keywords.
		return CssKeywords.ONCE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
