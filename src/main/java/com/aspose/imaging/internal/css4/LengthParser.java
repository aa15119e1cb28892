/*
 * Turns a token of type 23, 31 or 32 into a CssLength of the token's float with unit code 2, 14 or
 * 15 respectively, and throws the unsupported-lexical-unit error otherwise. Type 23 gets the same
 * unit code here as in NumericParser.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

/**
 * Base parser for unit values.
 */
abstract class LengthParser extends ValueParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 23:
                return new CssLength(token.getFloat(), (short) 2);

            case 32:
                return new CssLength(token.getFloat(), (short) 15);

            case 31:
                return new CssLength(token.getFloat(), (short) 14);

            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
