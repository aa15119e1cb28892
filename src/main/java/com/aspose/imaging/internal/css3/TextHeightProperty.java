/*
 * Table-only subclass of IdentifierParser for text-height: it registers four keywords and leaves
 * parsing and resolution to the parent.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/**
 * Keyword property, inherited; auto is its initial value.
 */
public class TextHeightProperty extends IdentifierParser {
	/**
	 * Static and shared by all instances; the static block fills it during class initialization,
	 * so getValueMap returns a complete table from first use.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-height";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_HEIGHT;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValue getInitialValue() {
		return CssKeywords.AUTO;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	static {
		keywords.put("auto", CssKeywords.AUTO);
		keywords.put("font-size", CssKeywords.FONT_SIZE);
		keywords.put("text-size", CssKeywords.TEXT_SIZE);
		keywords.put("max-size", CssKeywords.MAX_SIZE);
	}
}
