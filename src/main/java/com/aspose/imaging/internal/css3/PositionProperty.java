/*
 * Describes the non-inherited position property as a keyword-only value: the IdentifierParser base
 * reads the four accepted keywords from the static map that getValueMap returns.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class PositionProperty
	extends IdentifierParser
{
	/**
	 * Filled once when the class loads and shared by every instance; getValueMap hands out this
	 * same map object.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("static", CssKeywords.STATIC);
		keywords.put("relative", CssKeywords.RELATIVE);
		keywords.put("absolute", CssKeywords.ABSOLUTE);
		keywords.put("fixed", CssKeywords.FIXED);
	}
	
	@Override
	public String getName() {
		return "position";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Position;
	}
	
	@Override
	public boolean isInherited() {
		return false;
	}
	
	@Override
	public CssValue getInitialValue() {
		// The initial value is the same STATIC constant that the static keyword maps to.
		return CssKeywords.STATIC;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
