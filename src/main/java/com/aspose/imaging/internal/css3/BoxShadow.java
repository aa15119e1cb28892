/*
 * Parses box-shadow into a list of keyword, color and numeric values. Each token is handled by its
 * type code. Some codes become constants, words are looked up in the local keyword map or handed
 * to the resolver's color parser, and the rest go to NumericKeywordParser.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class BoxShadow extends NumericKeywordParser {
    /**
     * Holds only none and inset; getValueMap exposes it to the base parser.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("none", ColorConstants.CssKeywords.NONE);
        keywords.put("inset", ColorConstants.CssKeywords.INSET);
    }

    @Override
    public String getName() {
        return "box-shadow";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BOX_SHADOW;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * The initial value is a one-item list, matching the list shape that parseValue returns in
     * most cases.
     */
    @Override
    public CssValue getInitialValue() {
        return new CssValueList(ColorConstants.CssKeywords.NONE);
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
        CssValueList list = new CssValueList();
        for (CssToken current = token; current != null; current = current.getNext()) {
            CssValue value;
            switch (current.getTypeCode()) {
                // Tokens of this code add the ZERO_LENGTH constant without calling any parser.
                case 0:
                    list.addItem(ColorConstants.CssKeywords.ZERO_LENGTH);
                    break;
                // Token type 12 discards any items already collected and returns inherit on its
                // own, not a list.
                case 12:
                    return ColorConstants.CssKeywords.INHERIT;
                case 35:
                    // identifiers that are not keywords are parsed as colors
                    String k = StringUtils2.toLowerInvariant(current.getStringValue());
                    // Because the string was lowercased first, None and NONE both match the none
                    // key.
                    value = (CssValue)keywords.get(k);
                    if (value != null) {
                        list.addItem(value);
                        break;
                    }
                    // The color parser is fetched from the resolver for each such token, so it is
                    // whatever parser is registered for COLOR.
                    value = resolver.getEntryOf(CssPropertyId.COLOR).parseValue(current, resolver);
                    list.addItem(value);
                    break;
                default:
                    // All remaining codes are parsed by NumericKeywordParser one token at a time.
                    value = super.parseValue(current, resolver);
                    list.addItem(value);
                    break;
            }
        }
        return list;
    }
}
