/*
 * Parses the non-inherited right property with NumericKeywordParser, so it takes numeric values or
 * the single auto keyword from its static map, and auto is also the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RightProperty
	extends NumericKeywordParser
{
	/**
	 * Shared static map holding only auto; getValueMap returns it directly.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("auto", CssKeywords.AUTO);
	}
	
	@Override
	public String getName() {
		return "right";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Right;
	}
	
	@Override
	public boolean isInherited() {
		return false;
	}
	
	@Override
	public CssValue getInitialValue() {
		return CssKeywords.AUTO;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
