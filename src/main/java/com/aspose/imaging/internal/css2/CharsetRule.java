/*
 * Represents an @charset rule that holds one charset string and writes it back out as CSS text.
 * Setting the text is not supported, so the charset changes only through setCharset.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssCharsetRule;
import com.aspose.imaging.internal.core.ICssRule;

class CharsetRule extends BaseRule implements ICssCharsetRule {
    public CharsetRule(StyleSheet styleSheet, ICssRule parentRule) {
        // Type code 2 is CssRule.TYPE_CHARSET, the code CssRuleFactory maps to this class.
        super(styleSheet, parentRule, (short) 2);
        // Starts empty rather than null, so getCssText yields @charset ""; until setCharset is
        // called.
        charset = StringUtils2.EMPTY;
    }

    @Override
    public String getCssText() {
        // For example, charset "utf-8" gives @charset "utf-8";.
        return StringUtils2.format("@charset \"{0}\";", new Object[]{charset});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException();
    }

    private String charset;

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public void setCharset(String charset) {
        this.charset = charset;
    }
}
