/*
 * Holds an immutable boolean value object that can be built directly or parsed from text and
 * printed back.
 */
package com.aspose.slides.internal.valuetypes;

import com.aspose.slides.ms.System.Booleans;

public class BooleanValue extends NullObject {

    private boolean value;

    public final boolean getValue() {
        return value;
    }

    private void setValue(boolean value) {
        this.value = value;
    }

    private BooleanValue(boolean value) {
        setValue(value);
    }

    /**
     * Each call allocates a new instance; there is no shared true or false object.
     */
    public static BooleanValue ofTrue() {
        return new BooleanValue(true);
    }

    public static BooleanValue ofFalse() {
        return new BooleanValue(false);
    }

    // Returns null when the text is not a boolean.
    public static BooleanValue parse(String val) {
        boolean st = false;
        boolean[] tempRef_st = {st};
        // tryParse reports success and writes the parsed value into tempRef_st[0].
        boolean tempVar = Booleans.tryParse(val, tempRef_st);
        st = tempRef_st[0];
        if (tempVar) {
            return st ? BooleanValue.ofTrue() : BooleanValue.ofFalse();
        }
        return null;
    }

    @Override
    public String toString() {
        return Booleans.format(getValue());
    }
}
