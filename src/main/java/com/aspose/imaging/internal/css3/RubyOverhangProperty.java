/*
 * Parses the inherited ruby-overhang property from one of four keywords, auto, start, end or none,
 * held in a static map that IdentifierParser gets through getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RubyOverhangProperty
	extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("auto", CssKeywords.AUTO);
		keywords.put("start", CssKeywords.START);
		keywords.put("end", CssKeywords.END);
		keywords.put("none", CssKeywords.NONE);
	}
	
	@Override
	public String getName() {
		return "ruby-overhang";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.RubyOverhang;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		// The initial value is none rather than auto, though both are accepted keywords.
		return CssKeywords.NONE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
