/*
 * Resolves a keyword-style value: a type 35 token is lowercased and looked up in the subclass's
 * value map, type 12 gives INHERIT, and any other type throws through invalidCode.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

/**
 * Identifier parser.
 */
public abstract class IdentifierParser extends ValueParser {
    /**
     * parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 35:
                String key = StringUtils2.toLowerCase(token.getStringValue());
                CssValue value = getValueMap().get(key);
                if (value != null) {
                    return value;
                } else if ("initial".equals(key)) {
                    return ColorConstants.CssKeywords.INITIAL;
                } else {
                    throw invalidValue(token.getStringValue());
                }

            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            default:
                throw invalidCode(token.getType());
        }
    }

    /**
     * Gets the value map.
     */
    public abstract NamedDictionary<CssValue> getValueMap();
}
