/*
 * Parses counter-reset with the same rules as counter-increment: names and integers are collected
 * in order, and an exact none or an inherit anywhere replaces everything with that keyword. Unlike
 * the increment handler, its initial value is a one-item CssValueList holding NONE, while parsing
 * none yields the bare keyword, so the initial and parsed forms of none differ in shape.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssString;

public class CounterResetProperty extends NumericKeywordParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("none", ColorConstants.CssKeywords.NONE);
    }

    @Override
    public String getName() {
        return "counter-reset";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COUNTER_RESET;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // A new list is built on every call, so changes one caller makes to it cannot reach
        // another.
        return new CssValueList(ColorConstants.CssKeywords.NONE);
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        CssValueList list = new CssValueList();

        while (token != null) {
            switch (token.getLexicalUnitType()) {
                case 35: // identifier
                    // The match is case-sensitive and drops items gathered before it, so a name
                    // followed by none gives NONE.
                    if (keywords.get(token.getStringValue()) != null) {
                        return ColorConstants.CssKeywords.NONE;
                    }
                    list.add(CssString.ofIdentifier(token.getStringValue()));
                    break;
                case 13: // integer
                    // Only type 13 is taken as a number; any type other than identifier, integer
                    // or inherit reaches the default case and throws.
                    list.add(new CssIntLength(token.getIntegerValue(), (short) 1));
                    break;
                case 12: // inherit
                    return ColorConstants.CssKeywords.INHERIT;
                default:
                    throw CssErrors.unsupportedLexicalUnit(token.getLexicalUnitType());
            }

            token = token.getNextLexicalUnit();
        }

        return list;
    }
}
