/*
 * Classifies a CSS value as one of three things: the current-color keyword, the inherit keyword,
 * or any other keyword. In the last case the value's text is stored. The two keyword constants are
 * matched by object identity.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;

public class KeywordValue extends SvgValue {

    private boolean current;
    private boolean isInherit;
    private String keyword;

    private KeywordValue(CssValue source) {
        super(source);

        // Only one outcome applies. keyword is set solely when neither constant matches, and it
        // requires the source to be a PrimitiveValue for getText.
        if (CssKeywords.CURRENT_COLOR == source) {
            current = true;
        } else if (CssKeywords.INHERIT == source) {
            isInherit = true;
        } else {
            keyword = getText();
        }
    }

    public static KeywordValue create(CssValue source) {
        return new KeywordValue(source);
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isInherit() {
        return isInherit;
    }

    public String getKeyword() {
        return keyword;
    }
}
