/*
 * Parses the non-inherited rest-after property through the LengthKeywordParser base, which gets
 * the six accepted keywords, none plus a scale from x-weak to x-strong, via getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.LengthKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RestAfterProperty
	extends LengthKeywordParser
{
	/**
	 * Filled once in the static block and shared by all instances; getValueMap returns this same
	 * object.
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
		return "rest-after";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.RestAfter;
	}
	
	@Override
	public boolean isInherited() {
		return false;
	}
	
	@Override
	public CssValue getInitialValue() {
		// Starts as none, which is also one of the mapped keywords.
		return CssKeywords.NONE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
