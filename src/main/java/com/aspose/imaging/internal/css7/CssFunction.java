/*
 * Models a CSS function call as a name plus an argument array, with type code 3. toCssString
 * writes "name(arg1, arg2, ...)". Equality compares the name and each argument pairwise through
 * Arrays.equals, and hashCode mixes the same parts so equal functions hash alike. Parsing from
 * text throws DomException with code 9.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dom.DomException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import java.util.Arrays;

public class CssFunction extends com.aspose.imaging.internal.core.CssValue {
    private final String name;
    private final com.aspose.imaging.internal.core.CssValue[] arguments;

    public CssFunction(String name, com.aspose.imaging.internal.core.CssValue... args) {
        super((short) 3);
        this.name = name;
        // Keeps the varargs array without copying, and getArguments returns that same array, so
        // changes made through it show up in this function's text and equality.
        this.arguments = args;
    }

    public String getName() {
        return this.name;
    }

    public com.aspose.imaging.internal.core.CssValue[] getArguments() {
        return this.arguments;
    }

    @Override
    public String toCssString() {
        TextBuilder sb = new TextBuilder();
        sb.append(this.name).append('(');
        // With no arguments the output is just "name()"; otherwise the first argument is written
        // alone and each later one is preceded by ", ".
        if (this.arguments.length != 0) {
            sb.append(this.arguments[0].toCssString());
            for (int i = 1; i < this.arguments.length; i++) {
                sb.append(", ").append(this.arguments[i].toCssString());
            }
        }
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(9);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CssFunction)) {
            return false;
        }
        return isEqualValue((com.aspose.imaging.internal.core.CssValue) obj);
    }

    @Override
    protected boolean isEqualValue(com.aspose.imaging.internal.core.CssValue obj) {
        CssFunction other = (CssFunction) obj;
        // Equality compares the name and the arguments.
        return StringUtils2.areEqual(this.name, other.name) && Arrays.equals(this.arguments, other.arguments);
    }

    public int hashCode() {
        // A null name contributes 0 instead of throwing.
        return super.hashCode() ^ (this.name != null ? this.name.hashCode() : 0) ^ Arrays.hashCode(this.arguments);
    }

}
