/*
 * Resolves an alignment value from one token: a type 35 token must name an entry in the subclass's
 * value map, and type 12 yields the shared INHERIT keyword. Every other type is passed to
 * AlignmentParser, which accepts only its two length types.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

public abstract class AlignmentKeywordParser extends AlignmentParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as keyword
        switch (token.getType()) {
            case 35:
                // The lookup uses the token text exactly as written, with no lowercasing, so a map
                // keyed in lower case rejects mixed-case input through invalidValue.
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
