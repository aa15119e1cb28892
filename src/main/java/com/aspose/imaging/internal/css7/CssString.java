/*
 * Holds raw text as a primitive value, under type 21 for strings or 23 for identifiers. getString
 * and toCssString both return the text as stored, adding no quotes or escaping. Equality needs the
 * same type code and equal text, so a string and an identifier with the same text differ.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dom.DomException;

public class CssString extends AbstractPrimitiveValue {
    private String value;

    public CssString(String value) {
        this(value, (short) 21);
        this.value = value;
    }

    public CssString(String value, short u) {
        super(u);
        this.value = value;
    }

    public static CssString ofString(String value) {
        return new CssString(value);
    }

    /**
     * E.g. ofIdentifier("auto") and ofString("auto") print the same text but are not equal.
     */
    public static CssString ofIdentifier(String value) {
        return new CssString(value, (short) 23);
    }

    @Override
    public String getString() {
        return this.value;
    }

    @Override
    public String toCssString() {
        return this.value;
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssString)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssString other = (CssString) obj;
        return (ShortFormatter.areEqual(getPrimitiveType(), other.getPrimitiveType())) && (StringUtils2.areEqual(this.value, other.value));
    }

    public int hashCode() {
        // Calls hashCode on the text directly, so hashing requires a non-null value.
        return super.hashCode() | this.value.hashCode();
    }

}
