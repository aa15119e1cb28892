/*
 * Splits a target shorthand value into three token lists and hands each to setPropertyList as
 * target-name, target-new and target-position. The keyword tables come from the resolver's entries
 * for the three longhand ids, each cast to IdentifierParser, so those entries must be of that
 * type. Strings go only to the name list, and identifiers are sorted by which tables hold them.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css6.TokenUtils;
import com.aspose.imaging.system.collections.Generic.List;

public class TargetProperty extends ShorthandParser {
	@Override
	public String getName() {
		return "target";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TARGET;
	}

	@Override
	public boolean isInherited() {
		return false;
	}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important) {
		// target name keywords
		NamedDictionary<CssValue> nameKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TARGET_NAME)).getValueMap();

		// target new keywords
		NamedDictionary<CssValue> newKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TARGET_NEW)).getValueMap();

		// target position keywords
		NamedDictionary<CssValue> posKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TARGET_POSITION)).getValueMap();

		List<CssToken> targetNameTokens = new List<CssToken>();
		List<CssToken> targetNewTokens = new List<CssToken>();
		List<CssToken> targetPositionTokens = new List<CssToken>();

		for (CssToken token1 : TokenUtils.unlinkAll(token)) {
			switch (token1.getTokenType()) {
				case 36: // string
					targetNameTokens.addItem(token1);
					break;
				case 35: // identifier
					// The keyword is normalized before lookup, and the three checks are
					// independent. An identifier found in two tables, say name and position, is
					// added to both lists. One found in none is dropped without error, as is any
					// token whose type is neither 35 nor 36.
					String value = StringUtils2.normalizeKeyword(token1.getText());
					if (nameKeywords.get(value) != null) {
						targetNameTokens.addItem(token1);
					}
					if (newKeywords.get(value) != null) {
						targetNewTokens.addItem(token1);
					}
					if (posKeywords.get(value) != null) {
						targetPositionTokens.addItem(token1);
					}
					break;
			}
		}

		// Lists are passed in name, new, position order, and each is passed even when empty.
		setPropertyList(builder, "target-name", targetNameTokens, important);
		setPropertyList(builder, "target-new", targetNewTokens, important);
		setPropertyList(builder, "target-position", targetPositionTokens, important);
	}
}
