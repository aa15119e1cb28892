/*
 * Parses one text-emphasis-style token into a value. A string becomes a CssString, an identifier
 * must match the static table of eight keywords, and type 12 maps to CSS_WIDE_KEYWORD. The class
 * extends ImageParser, replaces parseValue entirely, is inherited, and starts at NONE.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssString;

public class TextEmphasisStyleProperty extends ImageParser {
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-emphasis-style";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_EMPHASIS_STYLE;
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

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		// Only the given token is read; linked tokens after it are not visited. Identifiers are
		// looked up by their raw text with no normalizeKeyword step, and a miss raises
		// invalidValue with that text. Any other token type raises invalidCode.
		switch (token.getTokenType()) {
			case 36: // string
				return CssString.ofString(token.getText());
			case 35: // identifier
			    final CssValue value = keywords.get(token.getText());
			    if (value == null) {
			        throw invalidValue(token.getText());
                }
				return value;
			case 12:
				return CssKeywords.CSS_WIDE_KEYWORD;
			default:
				throw invalidCode(token.getTokenType());
		}
	}

	static {
		keywords.put("none", CssKeywords.NONE);
		keywords.put("filled", CssKeywords.FILLED);
		keywords.put("open", CssKeywords.OPEN);
		keywords.put("dot", CssKeywords.DOT);
		keywords.put("circle", CssKeywords.CIRCLE);
		keywords.put("double-circle", CssKeywords.DOUBLE_CIRCLE);
		keywords.put("triangle", CssKeywords.TRIANGLE);
		keywords.put("sesame", CssKeywords.SESAME);
	}
}
