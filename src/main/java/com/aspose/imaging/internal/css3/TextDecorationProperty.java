/*
 * Splits the text-decoration shorthand into color, style and line token lists and passes each to
 * setPropertyList in that order. Keyword tables come from the resolver's entries for the three
 * longhand ids, each cast to IdentifierParser. An identifier goes to at most one list, and an
 * unknown identifier is an error.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css6.TokenUtils;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.system.collections.Generic.List;

public class TextDecorationProperty extends ShorthandParser {

	@Override
	public String getName() {
		return "text-decoration";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_DECORATION;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important) {

		NamedDictionary<CssValue> colorKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TEXT_DECORATION_COLOR)).getValueMap();
		NamedDictionary<CssValue> styleKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TEXT_DECORATION_STYLE)).getValueMap();
		NamedDictionary<CssValue> lineKeywords = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.TEXT_DECORATION_LINE)).getValueMap();

		List<CssToken> colorTokens = new List<CssToken>();
		List<CssToken> styleTokens = new List<CssToken>();
		List<CssToken> lineTokens = new List<CssToken>();

		// Token type 12 is copied into all three lists, and type 27 only into the color list. Any
		// type not handled by the switch is dropped silently.
		for (CssToken token1 : TokenUtils.unlinkAll(token)) {
			switch (token1.getTokenType()) {
				case 12: // shared by every longhand
					colorTokens.addItem(token1);
					styleTokens.addItem(token1);
					lineTokens.addItem(token1);
					break;
				case 35: // identifier
					String value = StringUtils2.normalizeKeyword(token1.getText());
					// The checks run as an else-if chain in color, style, line order, so a keyword
					// held by several tables lands only in the first. A normalized keyword found
					// in none aborts the whole shorthand through invalidValue, before any list has
					// reached the builder.
					if (colorKeywords.get(value) != null) {
						colorTokens.addItem(token1);
					} else if (styleKeywords.get(value) != null){
						styleTokens.addItem(token1);
					} else if (lineKeywords.get(value) != null){
						lineTokens.addItem(token1);
					} else {
						throw invalidValue(value);
					}
					break;
				case 27: // color only
					colorTokens.addItem(token1);
					break;
			}
		}

		setPropertyList(builder, "text-decoration-color", colorTokens, important);
		setPropertyList(builder, "text-decoration-style", styleTokens, important);
		setPropertyList(builder, "text-decoration-line", lineTokens, important);
	}

}
