/*
 * text-emphasis-position keyword property whose parseValue collects every linked token into a
 * CssValueList, so a combination such as over right is kept whole. The initial value is a new list
 * of OVER and RIGHT on each call, and the table accepts over, under, right and left.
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

public class TextEmphasisPositionProperty extends IdentifierParser {
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-emphasis-position";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_EMPHASIS_POSITION;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValue getInitialValue() {
		return new CssValueList(CssKeywords.OVER, CssKeywords.RIGHT);

	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		CssValueList list = new CssValueList();
		// The null check runs before the first parse, so a null token yields an empty list.
		// Otherwise each token from getNext is parsed by the IdentifierParser parent and appended
		// in order, with no check on count or on pairs such as left right.
		for (CssToken current = token; current != null; current = current.getNext()) {
			list.add(super.parseValue(current, resolver));
		}

		return list;
	}

	static {
		keywords.put("over", CssKeywords.OVER);
		keywords.put("under", CssKeywords.UNDER);
		keywords.put("right", CssKeywords.RIGHT);
		keywords.put("left", CssKeywords.LEFT);
	}
}
