/*
 * Plain holder for a field number and an x value, both longs so unsigned 32-bit values fit;
 * GRAND_TOTAL_FIELD evaluates to 4294967294.
 */
package com.garrira.office.excel.modules.pivottable.model.oopivot;

public class OOReference {

    private long field;

    private long x;

    public static final long GRAND_TOTAL_FIELD = (long)Math.pow(2, 32) - 2;

    public long getField() {
        return field;
    }

    public void setField(long field) {
        this.field = field;
    }

    public long getX() {
        return x;
    }

    public void setX(long x) {
        this.x = x;
    }

}
