/*
 * Converts a single numeric token into a length value, choosing the unit code from the token type.
 * It is the fallback reached by InitialParser and by GradientParser's stop-position parser, and
 * any unlisted type throws the unsupported-lexical-unit error.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;

/**
 * Numeric parser.
 */
public abstract class NumericParser extends ValueParser {
    /**
     * parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        // Parse as numeric value
        switch (token.getType()) {
            // Types 13 and 14 both get unit code 1, but only type 13 reads the token as an integer
            // and returns a CssIntLength; every other accepted type reads the float.
            case 14:
                return new CssLength(token.getFloat(), (short) 1);

            case 13:
                return new CssIntLength(token.getInteger(), (short) 1);

            case 48:
                return new CssLength(token.getFloat(), (short) 19);

            case 49:
                return new CssLength(token.getFloat(), (short) 20);

            // The type-to-unit table is not a fixed offset: for example 18 gives unit code 8 while
            // 19 gives 6, so check each case when adding types.
            case 15:
                return new CssLength(token.getFloat(), (short) 3);

            case 16:
                return new CssLength(token.getFloat(), (short) 4);

            case 17:
                return new CssLength(token.getFloat(), (short) 5);

            case 18:
                return new CssLength(token.getFloat(), (short) 8);

            case 19:
                return new CssLength(token.getFloat(), (short) 6);

            case 20:
                return new CssLength(token.getFloat(), (short) 7);

            case 21:
                return new CssLength(token.getFloat(), (short) 9);

            case 22:
                return new CssLength(token.getFloat(), (short) 10);

            case 23:
                return new CssLength(token.getFloat(), (short) 2);

            default:
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }
}
