/*
 * Holds a URL under primitive type 22. getString returns the address as stored, while toCssString
 * wraps it as url(...) without quoting, e.g. "a.png" becomes "url(a.png)". Equality compares the
 * type and the address, and parsing throws DomException code 15.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dom.DomException;

public class CssUrl extends AbstractPrimitiveValue {
    private final String url;

    public CssUrl(String value) {
        super((short) 22);
        this.url = value;
    }

    @Override
    public String toCssString() {
        return StringUtils2.concat(new Object[]{"url(", this.url, Character.valueOf(')')});
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

    @Override
    public String getString() {
        return this.url;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssUrl)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssUrl other = (CssUrl) obj;
        return (ShortFormatter.areEqual(getPrimitiveType(), other.getPrimitiveType())) && (StringUtils2.areEqual(this.url, other.url));
    }

    public int hashCode() {
        // The address must be non-null here, because its hashCode is called directly and then
        // combined with the base hash by bitwise OR.
        return super.hashCode() | this.url.hashCode();
    }

}
