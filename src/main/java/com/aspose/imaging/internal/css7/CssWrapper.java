/*
 * Wraps another CSS value under type code 3 and forwards text output, equality and hashing to it.
 * Two wrappers are therefore equal exactly when their wrapped values are equal, and each hashes
 * the same as its wrapped value. Parsing throws DomException code 9.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.dom.DomException;

public class CssWrapper extends com.aspose.imaging.internal.core.CssValue {
    private final com.aspose.imaging.internal.core.CssValue value;

    /**
     * The wrapped value must be non-null, because every forwarding method calls a method on it.
     */
    public CssWrapper(com.aspose.imaging.internal.core.CssValue value) {
        super((short) 3);
        this.value = value;
    }

    @Override
    public String toCssString() {
        return this.value.toCssString();
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(9);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssWrapper)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssWrapper other = (CssWrapper) obj;
        return this.value.equals(other.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

}
