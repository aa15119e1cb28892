/*
 * Holds a CSS counter() value with a required name and an optional style, both read as strings
 * through getString. toCssString prints "counter(name)" or "counter(name, style)", and
 * getCounterValue builds a NumberFormat from the same parts with no separator.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.core.NumberFormat;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.dom.DomException;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class CssCounter extends AbstractPrimitiveValue {
    private final PrimitiveValue name;
    private final PrimitiveValue style;

    public CssCounter(PrimitiveValue name, PrimitiveValue style) {
        super((short) 25);
        this.name = name;
        this.style = style;
    }

    @Override
    public String toCssString() {
        TextBuilder sb = new TextBuilder();
        sb.append("counter(");
        sb.append(this.name.getString());
        // A null style drops the comma, e.g. name "item" with no style gives "counter(item)".
        if (this.style != null) {
            sb.append(", ");
            sb.append(this.style.getString());
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

    @Override
    public NumberFormat getCounterValue() {
        return NumberFormat.of(this.name.getString(), this.style != null ? this.style.getString() : null, null);
    }

}
