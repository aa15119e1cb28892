/*
 * Puts INHERIT for token type 12 in front of NumericParser, which handles every other type; no
 * keyword other than the type 12 token is accepted here.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

public abstract class InitialParser extends NumericParser {
    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 12:
                return ColorConstants.CssKeywords.INHERIT;

            default:
                return super.parseValue(token, resolve);
        }
    }
}
