/*
 * Parses counter-increment into a list of counter names and integers in source order, so "a 2 b"
 * becomes the three items a, 2 and b. An exact none anywhere in the value, or an inherit, replaces
 * the whole value with that single keyword. The initial value is the bare NONE keyword and the
 * property is not inherited.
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

public class CounterIncrementProperty extends NumericKeywordParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("none", ColorConstants.CssKeywords.NONE);
    }

    @Override
    public String getName() {
        return "counter-increment";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COUNTER_INCREMENT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.NONE;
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
                    // The identifier is looked up as written, without being lowered, so only the
                    // exact word none matches, and any items gathered before it are discarded.
                    if (keywords.get(token.getStringValue()) != null) {
                        return ColorConstants.CssKeywords.NONE;
                    }
                    list.add(CssString.ofIdentifier(token.getStringValue()));
                    break;
                case 13: // integer
                    // Each integer becomes its own item right after whatever precedes it; names
                    // and numbers are not paired here, so a value starting with a number is
                    // accepted too.
                    list.add(new CssIntLength(token.getIntegerValue(), (short) 1));
                    break;
                case 12: // inherit
                    return ColorConstants.CssKeywords.INHERIT;
                default:
                    // Any type other than identifier, integer or inherit makes the whole value
                    // invalid.
                    throw CssErrors.unsupportedLexicalUnit(token.getLexicalUnitType());
            }

            token = token.getNextLexicalUnit();
        }

        return list;
    }
}
