/*
 * Declares the move-to property: it is not inherited and its initial value is normal. Its own
 * parseValue accepts only identifier tokens of kind 35. An identifier matching normal or here in
 * any letter case becomes that keyword; any other identifier becomes a CssString identifier.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class MoveToProperty extends IdentifierParser {
    /**
     * Static final map with two entries, used both by getValueMap and by the direct lookup in
     * parseValue.
     */
    private final static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("normal", CssKeywords.NORMAL);
        KEYWORDS.put("here", CssKeywords.HERE);
    }

    @Override
    public String getName() {
        return "move-to";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.MOVE_TO;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
        if (token.getKind() == 35) {
            // The lookup lowercases the token's value, so "HERE" maps to the here keyword; the
            // fallback below keeps the original spelling of the value.
            CssValue value = KEYWORDS.get(StringUtils2.toLower(token.getValue()));
            if (value != null)
                return value;

            // any other identifier is kept as is
            return CssString.ofIdentifier(token.getValue());
        }

        // Any token that is not an identifier is rejected with invalidCode, which is given the
        // token kind.
        throw invalidCode(token.getKind());
    }
}
