/*
 * Splits the text-emphasis shorthand into style and color token lists and passes them to
 * setPropertyList, color first. Only the style table is looked up, from the resolver's entry for
 * TEXT_EMPHASIS_STYLE cast to IdentifierParser. Anything that is not a style keyword falls to the
 * color side without being checked here.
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

public class TextEmphasisProperty extends ShorthandParser {

	@Override
	public String getName() {
		return "text-emphasis";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_EMPHASIS;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important) {
		NamedDictionary<CssValue> styleKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TEXT_EMPHASIS_STYLE)).getValueMap();

		List<CssToken> styleTokens = new List<CssToken>();
		List<CssToken> colorTokens = new List<CssToken>();

		// Type 12 tokens are added to both lists, so each longhand receives the same token.
		for (CssToken token1 : TokenUtils.unlinkAll(token)) {
			switch (token1.getTokenType()) {
				case 12: // shared by every longhand
					styleTokens.addItem(token1);
					colorTokens.addItem(token1);
					break;
				case 35: // identifier
					// Identifiers are normalized before the containsKey check. A non-style
					// identifier goes to the color list unvalidated, so with filled in the style
					// table, "filled red" gives style [filled] and color [red].
					if (styleKeywords.containsKey(StringUtils2.normalizeKeyword(token1.getText()))) {
						styleTokens.addItem(token1);
					} else {
						colorTokens.addItem(token1);
					}
					break;
				case 36: // string
					styleTokens.addItem(token1);
					break;
				case 27: // color only, such as a hash color
					colorTokens.addItem(token1);
					break;
				// Any other token type throws.
				default:
					throw invalidCode(token1.getTokenType());
			}
		}

		setPropertyList(builder, "text-emphasis-color", colorTokens, important);
		setPropertyList(builder, "text-emphasis-style", styleTokens, important);
	}
}
