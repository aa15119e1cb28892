package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

/**
 * Keyword parser with numeric fallback.
 */
public abstract class NumericKeywordParser extends NumericParser {
    /**
     * Parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as keyword, otherwise as numeric value
        switch (token.getType()) {
            // A keyword is tried first. An unknown keyword throws instead of falling back to the
            // numeric parser.
            case 35:
                // Lookup is case-insensitive because the key is lower-cased.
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
                // Non-identifier tokens go to the numeric parser.
                return super.parseValue(token, resolve);
        }
    }

    /**
     * Gets the value map.
     */
    public abstract NamedDictionary<CssValue> getValueMap();
}
