/*
 * Holds a CSS counters() value made of a counter name, an optional style and a required separator.
 * toCssString writes them in the order name, separator, style, and getCounterValue passes name,
 * style and separator to NumberFormat.of, using null for an absent style.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.core.NumberFormat;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.dom.DomException;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class CssCounters extends AbstractPrimitiveValue {
    private final PrimitiveValue name;
    private final PrimitiveValue style;
    private final PrimitiveValue separator;

    public CssCounters(PrimitiveValue name, PrimitiveValue style, PrimitiveValue separator) {
        super((short) 25);
        this.name = name;
        this.style = style;
        this.separator = separator;
    }

    @Override
    public String toCssString() {
        TextBuilder sb = new TextBuilder();
        sb.append("counters(");
        sb.append(this.name.getString());
        sb.append(", ");
        // The separator comes before the style in the text but after it in the NumberFormat.of
        // call; it must not be null because getString is called on it without a check.
        sb.append(this.separator.getString());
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
        return NumberFormat.of(this.name.getString(), this.style != null ? this.style.getString() : null, this.separator.getString());
    }

}
