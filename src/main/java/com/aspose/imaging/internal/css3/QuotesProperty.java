/*
 * Parses the inherited quotes property, whose value is either the single none keyword or a run of
 * quote strings that must come in pairs. parseValue overrides the ImageParser base and switches on
 * the token code: code 12 gives INITIAL, code 35 is looked up in the keyword map, and code 36
 * starts a string list.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.core.CssValueList;

public class QuotesProperty extends ImageParser {

	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static {

		// Add normal keywords.
		keywords.put("none", CssKeywords.NONE);
	}

	@Override
	public String getName() {
		return "quotes";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Quotes;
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
		switch (token.getCode()) {
		case 12:
			return CssKeywords.INITIAL;

		// Identifier: look it up among the keywords.
		case 35: {
			// An identifier missing from the map, meaning any word other than none, is rejected
			// rather than passed on.
			CssValue value = keywords.get(token.getText());
			if (value == null)
				throw invalidValue(token.getText());
			return value;
		}

		// String: collect the pairs of quote strings.
		case 36:

			// Create a list.
			CssValueList list = new CssValueList();
			// Walks the linked tokens from the first string, wrapping each one's text as a
			// CssString; the first following token whose code is not 36 ends parsing with an
			// invalid-token-type error.
			while (token != null) {
				list.append(CssString.ofString(token.getText()));

				// Get next token, should be a string also.
				token = token.getNext();
				while (token != null && token.getCode() != 36)
					throw invalidTokenType(token.getCode());
			}

			// Length should always be even.
			if (list.getLength() % 2 == 1)
				throw invalidTokenText(list.item(list.getLength() - 1).getCssText());

			// Reached only with an even count: three strings, for example, give length 3, 3 % 2 ==
			// 1, and the third string's text is reported in the error instead.
			return list;

		}

		// Any token code other than 12, 35 or 36 ends up here.
		throw invalidTokenType(token.getCode());
	}

}
