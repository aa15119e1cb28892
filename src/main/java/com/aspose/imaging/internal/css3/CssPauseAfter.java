/*
 * Parses pause-after directly instead of through a keyword map. parseValue turns a token of one of
 * three kinds into a CssLength that holds the token's float and a unit code chosen by that kind.
 * Any other kind throws unsupportedLexicalUnit. The property is not inherited and starts at ZERO.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;

public class CssPauseAfter extends ValueParser {
    @Override
    public String getName() {
        return "pause-after";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PAUSE_AFTER;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.ZERO;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        // Each case returns at once, so no break is needed. Leaving the switch means the kind is
        // not one of the three handled.
        switch (token.getKind()) {
            case 23:
                return new CssLength(token.getFloat(), (short) 2);
            case 31:
                return new CssLength(token.getFloat(), (short) 14);
            case 32:
                return new CssLength(token.getFloat(), (short) 15);
        }
        // The error carries the token kind. For example, any kind other than 23, 31 or 32 fails
        // here.
        throw CssErrors.unsupportedLexicalUnit(token.getKind());
    }
}
