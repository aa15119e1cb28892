package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

/**
 * Numeric value parser.
 */
public abstract class UnitValueParser extends ValueParser {
    /**
     * parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as unit
        switch (token.getType()) {
            // Token types 28, 29 and 30 each map to one fixed unit code. Every other token type
            // throws.
            case 28:
                return new CssLength(token.getFloat(), (short) 11);

            case 29:
                return new CssLength(token.getFloat(), (short) 13);

            case 30:
                return new CssLength(token.getFloat(), (short) 12);

            default:
                // The thrown error carries the raw token type.
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
