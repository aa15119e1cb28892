/*
 * Stores one CSS value and a set of flag bits per property id, in two parallel arrays sized from
 * the StyleResolver's property count plus one. Property ids index both arrays directly, so an id
 * outside 0 to that count throws ArrayIndexOutOfBoundsException. The resolver also supplies the
 * property names that toString prints.
 */
package com.aspose.imaging.internal.css7;

import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public final class CssDeclarations {
    // Per-property flag bits
    private static final short IMPORTANT = 1;
    private static final short FLAG_TWO = 2;
    private static final short FLAG_FOUR = 4;
    private com.aspose.imaging.internal.core.CssValue[] values;
    private short[] flags;
    private StyleResolver resolver;

    /**
     * E.g. a resolver whose getCount returns 10 gives arrays of 11 slots, for ids 0 to 10.
     */
    public CssDeclarations(StyleResolver defaultValueResolver) {
        this.resolver = defaultValueResolver;
        int count = defaultValueResolver.getCount() + 1;
        this.values = new com.aspose.imaging.internal.core.CssValue[count];
        this.flags = new short[count];
    }

    public com.aspose.imaging.internal.core.CssValue getValue(int id) {
        return this.values[id];
    }

    public void setValue(int id, com.aspose.imaging.internal.core.CssValue value) {
        this.values[id] = value;
    }

    public boolean isImportant(int id) {
        return (this.flags[id] & IMPORTANT) != 0;
    }

    public void setImportant(int id, boolean value) {
        if (value) {
            this.flags[id] |= IMPORTANT;
        } else {
            // -2 is ~1 in two's complement, so this clears only the important bit, e.g. flags 7
            // become 6; the other setters use -3 and -5 in the same way.
            this.flags[id] &= -2;
        }
    }

    public boolean isFlagTwo(int id) {
        return (this.flags[id] & FLAG_TWO) != 0;
    }

    public void setFlagTwo(int id, boolean value) {
        if (value) {
            this.flags[id] |= FLAG_TWO;
        } else {
            this.flags[id] &= -3;
        }
    }

    public boolean isFlagFour(int id) {
        return (this.flags[id] & FLAG_FOUR) != 0;
    }

    public void setFlagFour(int id, boolean value) {
        if (value) {
            this.flags[id] |= FLAG_FOUR;
        } else {
            this.flags[id] &= -5;
        }
    }

    /**
     * Writes one "name: value;" line per non-null slot in id order and adds " !important" when bit
     * 1 is set. Unset properties are skipped, and the other two flags never appear in the output.
     */
    public String toString() {
        com.aspose.imaging.internal.core.CssValue value;
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < this.values.length; i++) {
            value = this.values[i];
            if (value != null) {
                sb.append(this.resolver.getNameAt(i));
                sb.append(": ");
                sb.append(value);
                if (isImportant(i)) {
                    sb.append(" !important");
                }
                sb.append(";\n");
            }
        }
        return sb.toString();
    }

}
