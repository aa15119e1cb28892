/*
 * Holds a first primitive value and an optional second one under primitive type 31. getPair
 * returns them as a Pair2. toCssString separates them with one space, or writes only the first
 * when the second is null. Parsing throws DomException code 15.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.Pair2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.dom.DomException;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class CssPair extends AbstractPrimitiveValue {
    /**
     * Package-private, so other classes in this package can read or replace the parts directly.
     */
    PrimitiveValue first;
    PrimitiveValue second;

    public CssPair(PrimitiveValue first, PrimitiveValue second) {
        super((short) 31);
        this.first = first;
        this.second = second;
    }

    public static CssPair of(PrimitiveValue first, PrimitiveValue second) {
        return new CssPair(first, second);
    }

    @Override
    public Pair2 getPair() {
        return Pair2.of(this.first, this.second);
    }

    @Override
    public String toCssString() {
        TextBuilder sb = new TextBuilder();
        sb.append(this.first.toCssString());
        if (this.second != null) {
            sb.append(StringUtils2.concat(new String[]{" ", this.second.toCssString()}));
        }
        return sb.toString();
    }

    @Override
    public void parseCss(String css) {
        throw new DomException(15);
    }

}
