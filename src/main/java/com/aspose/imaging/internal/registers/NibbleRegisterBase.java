/*
 * Abstract base that gives package-level access to bits 8–11 of the flags word as a 4-bit value.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.enums.ValueConverter;

public abstract class NibbleRegisterBase extends Register {
    protected NibbleRegisterBase(Register idRegister) {
        super(idRegister);
    }


    final byte getNibble() {
        return (byte) ((this.getFlags() & 0xf00) >> 8);
    }


    final void setNibble(byte value) {
        // Masks to four bits before shifting. For example, flags 0x1234 with a converted value of
        // 5 become 0x1034 and then 0x1534.
        short v = (short) ((ValueConverter.toInt(value, 6) & 0xf) << 8);
        this.setFlags((short) (this.getFlags() & 0xfffff0ff));
        this.setFlags((short) (this.getFlags() | v));

    }

}
