/*
 * Parses a url or keyword value from a single token without calling IdentifierParser's own
 * parseValue. Types 24 and 36 both yield a CssUrl of the token text, type 12 gives INHERIT, and
 * every other type throws the unsupported-lexical-unit error.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssUrl;

/**
 * Function parser.
 */
public abstract class FunctionParser extends IdentifierParser {
    /**
     * parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as url or keyword value
        switch (token.getType()) {
            case 24:
            case 36:
                return new CssUrl(token.getStringValue());

            case 35:
                // Lowercasing makes the match case-insensitive, so value map keys must be lower
                // case; unlike IdentifierParser, an unmapped 'initial' throws invalidValue here.
                String key = StringUtils2.toLowerCase(token.getStringValue());
                CssValue value = getValueMap().get(key);
                if (value != null) {
                    return value;
                } else {
                    throw this.invalidValue(token.getStringValue());
                }

            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
