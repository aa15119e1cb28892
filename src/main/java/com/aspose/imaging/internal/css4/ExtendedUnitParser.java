/*
 * Maps three token types to CssLength values built from the token's float: type 44 to unit code
 * 28, 45 to 29 and 46 to 30. Any other type throws the unsupported-lexical-unit error, which
 * ExtendedKeywordParser relies on as the end of its fallback chain.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

abstract class ExtendedUnitParser extends ValueParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 44:
                return new CssLength(token.getFloat(), (short) 28);

            case 45:
                return new CssLength(token.getFloat(), (short) 29);

            case 46:
                return new CssLength(token.getFloat(), (short) 30);

            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
