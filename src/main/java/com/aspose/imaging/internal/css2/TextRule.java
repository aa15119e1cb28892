/*
 * Holds a rule's CSS text as a plain string that is set and read back unchanged. The text stays
 * null until setCssText is called.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssTextRule;

class TextRule extends BaseRule implements ICssTextRule {
    public TextRule(StyleSheet styleSheet, ICssRule parentRule) {
        super(styleSheet, parentRule, (short) 2);
    }

    @Override
    public String getCssText() {
        return text;
    }

    @Override
    public void setCssText(String value) {
        text = value;
    }

    private String text;

}
