package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Register that holds lower and upper RectangleF2 values and a count, plus a view of the high byte
 * of flags. Neither bound is ever null, because each starts as a new instance.
 */
public class RangeRegister extends IntRegisterBase {
    public RangeRegister(Register idRegister) {
        super(idRegister);
    }


    /**
     * Reads all of bits 8–15 through getHighByte, not four bits. For example, flags 0x1234 give
     * the converted value of 0x12.
     */
    public final int getHighNibbleValue() {
        return ValueConverter.toInt(this.getHighByte(), 6);
    }

    private RectangleF2 lower = new RectangleF2();

    public final com.aspose.imaging.internal.bytes.RectangleF2 getLower() {
        return lower.copy();
    }

    /**
     * The value goes through copy() before it is stored, and the getters return copy() of the
     * field. A null value throws NullPointerException.
     */
    public final void setLower(com.aspose.imaging.internal.bytes.RectangleF2 value) {
        lower = value.copy();
    }

    private RectangleF2 upper = new RectangleF2();

    public final com.aspose.imaging.internal.bytes.RectangleF2 getUpper() {
        return upper.copy();
    }

    public final void setUpper(com.aspose.imaging.internal.bytes.RectangleF2 value) {
        upper = value.copy();
    }

    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
}
