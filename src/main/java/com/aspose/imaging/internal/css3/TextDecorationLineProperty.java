/*
 * text-decoration-line keyword property that parses a run of linked tokens into a CssValueList
 * rather than a single keyword. Each token is parsed by the IdentifierParser parent and appended
 * in order. The initial value is a list holding NONE, built fresh on each call.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class TextDecorationLineProperty extends IdentifierParser {
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-decoration-line";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_DECORATION_LINE;
	}

	@Override
	public boolean isInherited() {
		return false;
	}

	@Override
	public CssValue getInitialValue() {
		return new CssValueList(CssKeywords.NONE);
	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		CssValue value;
		CssValueList list = new CssValueList();
		// The do-while parses the first token before any null check, so token must not be null.
		// Each later token comes from getNext until it returns null. Duplicates are kept, so two
		// equal tokens give a two-item list.
		do {
			value = super.parseValue(token, resolver);
			list.add(value);
			token = token.getNext();
		} while(token != null);

		return list;
	}

	static {
		keywords.put("none", CssKeywords.NONE);
		keywords.put("underline", CssKeywords.UNDERLINE);
		keywords.put("overline", CssKeywords.OVERLINE);
		keywords.put("line-through", CssKeywords.LINE_THROUGH);
		keywords.put("blink", CssKeywords.BLINK);
	}
}
