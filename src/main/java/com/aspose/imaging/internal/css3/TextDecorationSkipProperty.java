/*
 * Keyword property for text-decoration-skip: an IdentifierParser whose static table maps six
 * keywords, from none to box-decoration, onto CssKeywords constants. It is inherited and starts at
 * OBJECTS, and parsing and resolution are left to the parent unchanged.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class TextDecorationSkipProperty extends IdentifierParser {
	/**
	 * One static table serves all instances; the static block fills it once, and getValueMap
	 * returns it directly.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-decoration-skip";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_DECORATION_SKIP;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValue getInitialValue() {
		return CssKeywords.OBJECTS;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	static {
		keywords.put("none", CssKeywords.NONE);
		keywords.put("objects", CssKeywords.OBJECTS);
		keywords.put("spaces", CssKeywords.SPACES);
		keywords.put("ink", CssKeywords.INK);
		keywords.put("edges", CssKeywords.EDGES);
		keywords.put("box-decoration", CssKeywords.BOX_DECORATION);
	}
}
