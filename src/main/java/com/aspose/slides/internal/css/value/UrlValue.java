/*
 * Holds a URL string under the fixed kind 20. getValue returns it as it is, and the CSS text wraps
 * it in url(). Equality needs the same kind and the same URL text, and setting the text always
 * throws.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.errors.CssException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ShortHelper;
import com.aspose.slides.ms.System.StringUtil;

public class UrlValue extends PrimitiveValue {
    public UrlValue(String url) {
        super((short) 20);

        this.url = url;
    }

    private String url;

    @Override
    public String getCssText() {
        // The URL is inserted without quotes or escaping, so "a.png" gives url(a.png), and any
        // parentheses or spaces in it pass through unchanged.
        return StringUtil.concatObjects("url(", url, ')');
    }

    @Override
    public void setCssText(String value) {
        throw new CssException((byte) 15);
    }

    @Override
    public String getValue() {
        return url;
    }

    @Override
    protected boolean equalsSelf(CssValue value) {
        UrlValue c1 = TypeChecks.castAs(value, UrlValue.class);
        if (ObjectHelper.referenceEquals(null, c1) )
            return false;
        else if (ObjectHelper.referenceEquals(this, c1))
            return true;

        // The URL text is compared as stored, with no normalization, so two different spellings of
        // one address are unequal.
        return (ShortHelper.areEqual(getKind(), c1.getKind()) && StringUtil.areEqual(this.url, c1.url));
    }
}
