/*
 * Keyword property for text-combine-upright built on NumericKeywordParser: its table accepts none
 * and all, none is the initial value, and the value is inherited. All parsing comes from the
 * parent class; this class supplies only the table and metadata.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class TextCombineUprightProperty extends NumericKeywordParser {
	/**
	 * Shared static table, filled once in the static block.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-combine-upright";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_COMBINE_UPRIGHT;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValue getInitialValue() {
		return CssKeywords.NONE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	static {
		keywords.put("none", CssKeywords.NONE);
		keywords.put("all", CssKeywords.ALL);
	}
}
