/*
 * Wraps a keyword token's type and text, with type code 3. toCssString returns the token text as
 * it is, while equality and hashCode use only the token type, so two keywords with the same type
 * but different text compare equal. Parsing throws DomException code 9.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.dom.DomException;

public class CssKeyword extends com.aspose.imaging.internal.core.CssValue {
    private final short type;
    private final String text;

    public CssKeyword(CssToken token) {
        super((short) 3);
        this.type = token.getType();
        this.text = token.getText();
    }

    @Override
    public String toCssString() {
        return this.text;
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(9);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssKeyword)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        return ((CssKeyword) obj).type == this.type;
    }

    public int hashCode() {
        // XORs the token type into the base hash, which keeps the hash consistent with equality
        // based on type only.
        return super.hashCode() ^ this.type;
    }

}
