/*
 * Stores one value and one set of flag bits for each property index of a CssDocument, in two
 * parallel arrays sized from the document's last property index. Values and bits are read and
 * written by index. toString walks every slot and prints the set properties as CSS declarations,
 * taking their names from the document.
 */
package com.aspose.slides.internal.css.value;

import com.aspose.slides.internal.cssom.CssValue;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.text.StringAccumulator;

public final class StyleDeclaration {
    public StyleDeclaration(CssDocument propertyNames) {
        this.propertyNames = propertyNames;
        // The arrays are sized once here; for example, a last index of 9 gives 10 slots, and any
        // index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        int length = propertyNames.getLastPropertyIndex() + 1;
        values = new CssValue[length];
        flags = new short[length];
    }

    public final CssValue getValue(int index) {
        return values[index];
    }

    public final void setValue(int index, CssValue value) {
        values[index] = value;
    }

    public final boolean isImportant(int index) {
        return (flags[index] & 1) != 0;
    }

    public final void setImportant(int index, boolean value) {
        // Each setter changes only its own bit and keeps the others; bit 1 marks important, so
        // flags of 5 mean important with bit 4 also set.
        if (value)
            flags[index] |= 1;
        else
            flags[index] &= ~1;
    }

    public final boolean isFlagBit2(int index) {
        return (flags[index] & 2) != 0;
    }

    public final void setFlagBit2(int index, boolean value) {
        if (value)
            flags[index] |= 2;
        else
            flags[index] &= ~2;
    }

    public final boolean isFlagBit4(int index) {
        return (flags[index] & 4) != 0;
    }

    public final void setFlagBit4(int index, boolean value) {
        if (value)
            flags[index] |= 4;
        else
            flags[index] &= ~4;
    }

    private CssValue[] values;
    private short[] flags;
    private CssDocument propertyNames;

    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        for (int i = 0; i < this.values.length; ++i) {
            CssValue v = this.values[i];
            // Empty slots are skipped, so only properties that have a value are printed, each as
            // "name: value;" on its own line.
            if (v == null)
                continue;

            sb.append(this.propertyNames.getPropertyName(i));
            sb.append(": ");
            sb.appendObject(v);

            // Only bit 1 affects the output; bits 2 and 4 are never written.
            if (isImportant(i))
                sb.append(" !important");

            sb.append(";\n");
        }

        return sb.toString();
    }
}
