/*
 * Parses the non-inherited rest-before property with LengthKeywordParser, using the same six
 * keywords as rest-after; the rest shorthand also writes to this property by its name.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.LengthKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RestBeforeProperty
	extends LengthKeywordParser
{
	/**
	 * Built once when the class loads and shared by every instance; getValueMap returns it
	 * directly.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("none", CssKeywords.NONE);
		keywords.put("x-weak", CssKeywords.XWEAK);
		keywords.put("weak", CssKeywords.WEAK);
		keywords.put("medium", CssKeywords.MEDIUM);
		keywords.put("strong", CssKeywords.STRONG);
		keywords.put("x-strong", CssKeywords.XSTRONG);
	}
	
	@Override
	public String getName() {
		return "rest-before";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.RestBefore;
	}
	
	@Override
	public boolean isInherited() {
		return false;
	}
	
	@Override
	public CssValue getInitialValue() {
		// The initial value is none, the first keyword in the map.
		return CssKeywords.NONE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
