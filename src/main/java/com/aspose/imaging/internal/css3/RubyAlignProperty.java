/*
 * Parses the inherited ruby-align property as a keyword-only value: IdentifierParser reads the
 * seven entries of the static map returned by getValueMap, covering auto, left, center, right, two
 * distribute modes and line-edge.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;

public class RubyAlignProperty
	extends IdentifierParser
{
	/**
	 * Created and filled once at class load; every instance shares it.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("auto", CssKeywords.AUTO);
		keywords.put("left", CssKeywords.LEFT);
		keywords.put("center", CssKeywords.CENTER);
		keywords.put("right", CssKeywords.RIGHT);
		keywords.put("distribute-letter", CssKeywords.DISTRIBUTELETTER);
		keywords.put("distribute-space", CssKeywords.DISTRIBUTESPACE);
		keywords.put("line-edge", CssKeywords.LINEEDGE);
	}
	
	@Override
	public String getName() {
		return "ruby-align";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.RubyAlign;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		// The initial value matches the auto entry.
		return CssKeywords.AUTO;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
}
