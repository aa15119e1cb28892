/*
 * Register with two views of one flags word: a 4-bit value in bits 8–11 and the raw low byte in
 * bits 0–7.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.enums.ValueConverter;

public class SampleRegister extends NibbleRegisterBase {
    public SampleRegister(Register idRegister) {
        super(idRegister);
    }


    public final byte getNibbleValue() {
        return ValueConverter.toUnsignedByte(this.getNibble(), 6);
    }

    public final void setNibbleValue(byte value) {
        this.setNibble(value);
    }


    public final byte getRawByte() {
        return this.getByteValue();
    }

    /**
     * Replaces bits 0–7 only, so the nibble written by setNibbleValue is kept.
     */
    public final void setRawByte(byte value) {
        this.setByteValue(value);
    }
}
