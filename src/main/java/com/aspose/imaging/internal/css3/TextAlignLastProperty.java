/*
 * Keyword property for text-align-last: an IdentifierParser whose table links seven keyword
 * strings to CssKeywords constants, with auto as the initial value and inheritance on. Parsing and
 * resolving are not overridden, so this class supplies only the table and metadata.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class TextAlignLastProperty extends IdentifierParser {
	/**
	 * Static, so one map serves every instance; the static block below fills it once.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-align-last";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_ALIGN_LAST;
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
		keywords.put("start", CssKeywords.START);
		keywords.put("end", CssKeywords.END);
		keywords.put("left", CssKeywords.LEFT);
		keywords.put("right", CssKeywords.RIGHT);
		keywords.put("center", CssKeywords.CENTER);
		keywords.put("justify", CssKeywords.JUSTIFY);
	}
}
