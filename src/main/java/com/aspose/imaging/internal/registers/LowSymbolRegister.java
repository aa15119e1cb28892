/*
 * Register whose getLowNibbleValue passes the low byte of flags to ValueConverter. The setter
 * replaces bits 0–7 and leaves bits 8–15 alone.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.enums.ValueConverter;

public class LowSymbolRegister extends ShortRegisterBase {
    public LowSymbolRegister(Register idRegister) {
        super(idRegister);
    }


    public final byte getLowNibbleValue() {
        return ValueConverter.toUnsignedByte(this.getLowByte(), 6);
    }

    public final void setLowNibbleValue(byte value) {
        this.setLowByte(value);
    }
}
