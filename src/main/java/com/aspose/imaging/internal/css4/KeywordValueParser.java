package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

/**
 * Keyword parser.
 */
public abstract class KeywordValueParser extends UnitValueParser {
    /**
     * Gets the value map.
     */
    public abstract NamedDictionary<CssValue> getValueMap();

    /**
     * Parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as keyword
        switch (token.getType()) {
            // Keyword lookup is case-sensitive here. A name missing from the map throws instead of
            // falling back to the unit parser.
            case 35:
                CssValue value = getValueMap().get(token.getStringValue());
                if (value == null) {
                    throw this.invalidValue(token.getStringValue());
                }
                return value;

            // Token type 12 yields the shared INHERIT constant, whatever the value map holds.
            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            default:
                // All other token types are tried as units and throw if they are not units.
                return super.parseValue(token, resolve);
        }
    }
}
