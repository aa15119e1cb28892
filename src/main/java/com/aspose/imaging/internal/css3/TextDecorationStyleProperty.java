/*
 * Keyword property for text-decoration-style, not inherited, with SOLID as its initial value. When
 * this entry is registered for TEXT_DECORATION_STYLE, its table is what the text-decoration
 * shorthand consults to route identifiers to its style part.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class TextDecorationStyleProperty extends IdentifierParser {
	/**
	 * Returned as is from getValueMap, so every caller shares this one static instance.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-decoration-style";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_DECORATION_STYLE;
	}

	@Override
	public boolean isInherited() {
		return false;
	}

	@Override
	public CssValue getInitialValue() {
		return CssKeywords.SOLID;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	static {
		keywords.put("solid", CssKeywords.SOLID);
		keywords.put("double", CssKeywords.DOUBLE);
		keywords.put("dotted", CssKeywords.DOTTED);
		keywords.put("dashed", CssKeywords.DASHED);
		keywords.put("wavy", CssKeywords.WAVY);
	}
}
