/*
 * Parses the inherited ruby-position property as a keyword from a four-entry static map handed to
 * IdentifierParser through getValueMap; before is both an accepted keyword and the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RubyPositionProperty
	extends IdentifierParser
{
	/**
	 * Shared by all instances and filled once when the class loads.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("before", CssKeywords.BEFORE);
		keywords.put("after", CssKeywords.AFTER);
		keywords.put("inter-character", CssKeywords.INTERCHARACTER);
		keywords.put("inline", CssKeywords.INLINE);
	}
	
	@Override
	public String getName() {
		return "ruby-position";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.RubyPosition;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		return CssKeywords.BEFORE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
