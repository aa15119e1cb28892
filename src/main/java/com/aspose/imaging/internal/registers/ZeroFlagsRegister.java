/*
 * Register whose setFlags accepts only zero and throws ArgumentOutOfRangeException otherwise.
 * Flags copied in by the constructor or changed by setBit do not go through this check.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class ZeroFlagsRegister extends ReservedRegisterBase {
    public ZeroFlagsRegister(Register idRegister) {
        super(idRegister);
    }


    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        if (value != 0)
            throw new ArgumentOutOfRangeException("value");

        super.setFlags(value);
    }
}
