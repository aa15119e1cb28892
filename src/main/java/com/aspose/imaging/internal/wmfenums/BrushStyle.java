/*
 * Holds one int code per instance, and the private constructor limits instances to the six private
 * constants declared here, with codes 0 to 5. equals and hashCode use only the code, so two
 * BrushStyle objects are equal exactly when their codes match.
 */
package com.aspose.imaging.internal.wmfenums;

public final class BrushStyle {

    private static final BrushStyle ZERO    = new BrushStyle(0);
    private static final BrushStyle ONE     = new BrushStyle(1);
    private static final BrushStyle TWO     = new BrushStyle(2);
    private static final BrushStyle THREE   = new BrushStyle(3);
    private static final BrushStyle FOUR    = new BrushStyle(4);
    private static final BrushStyle FIVE    = new BrushStyle(5);
    private int code;

    private BrushStyle(final int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof BrushStyle))
            return false;

        return this.code == ((BrushStyle)obj).code;
    }
}
