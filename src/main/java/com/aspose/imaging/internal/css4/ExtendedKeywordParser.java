/*
 * Resolves a value from one token, trying keywords first: a type 35 token is looked up
 * case-sensitively in the subclass's value map and an unknown name throws invalidValue, while type
 * 12 gives INHERIT. Any other type falls to ExtendedUnitParser, which accepts only types 44, 45
 * and 46.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

/**
 * Keyword parser with unit fallback.
 */
public abstract class ExtendedKeywordParser extends ExtendedUnitParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 35:
                CssValue value = getValueMap().get(token.getStringValue());
                if (value == null) {
                    throw this.invalidValue(token.getStringValue());
                }
                return value;

            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            default:
                return super.parseValue(token, resolve);
        }
    }

    /**
     * Gets the value map.
     */
    public abstract NamedDictionary<CssValue> getValueMap();
}
