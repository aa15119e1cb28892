/*
 * Replaces IdentifierParser's parseValue completely. A type 35 token is looked up case-sensitively
 * with no 'initial' fallback, type 12 gives INHERIT, and type 36 becomes a CssString of the token
 * text. Any other type throws through invalidCode, and the map still comes from the inherited
 * abstract getValueMap.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssString;

public abstract class ImageParser extends IdentifierParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as keyword or string
        switch (token.getType()) {
            case 35:
                CssValue value = getValueMap().get(token.getStringValue());
                if (value == null) {
                    throw invalidValue(token.getStringValue());
                }
                return value;

            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            case 36:
                return CssString.ofString(token.getStringValue());

            default:
                throw invalidCode(token.getType());
        }
    }
}
