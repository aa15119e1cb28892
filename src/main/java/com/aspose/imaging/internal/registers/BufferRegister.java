/*
 * Register that exposes bits 8–11 of the flags word through NibbleRegisterBase. It also owns one
 * RectangleF2 buffer, created with the object and never reassigned.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BufferRegister extends NibbleRegisterBase {
    public BufferRegister(Register idRegister) {
        super(idRegister);
    }

    public final byte getNibbleValue() {
        return ValueConverter.toUnsignedByte(this.getNibble(), 6);
    }

    public final void setNibbleValue(byte value) {
        this.setNibble(value);
    }

    private RectangleF2 buffer = new RectangleF2();

    /**
     * Returns the held instance itself, so a caller that changes it changes this register.
     */
    public final com.aspose.imaging.internal.bytes.RectangleF2 getBuffer() {
        return buffer;
    }

    /**
     * Hands the value to copyFrom on the existing buffer instead of storing the caller's
     * reference.
     */
    public final void setBuffer(com.aspose.imaging.internal.bytes.RectangleF2 value) {
        buffer.copyFrom(value);
    }
}
