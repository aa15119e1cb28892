/*
 * Base for alignment parsers that turns a type 33 or 34 token into a CssLength of the token's
 * float, with unit code 16 or 17 respectively. Any other type throws the unsupported-lexical-unit
 * error, which ends the fallback chain that AlignmentKeywordParser reaches after its own cases.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

abstract class AlignmentParser extends ValueParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 33:
                return new CssLength(token.getFloat(), (short) 16);

            case 34:
                return new CssLength(token.getFloat(), (short) 17);

            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
