/*
 * Register that keeps a delay of 0–2200 in the low 12 bits of flags and leaves the top four bits
 * alone.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class DelayRegister extends ShortRegisterBase {
    public DelayRegister(Register idRegister) {
        super(idRegister);
    }

    public final short getDelay() {
        return (short) (this.getFlags() & 0xfff);
    }

    public final void setDelay(short value) {
        if ((0 <= value) && (value <= 2200)) {
            // For example, flags 0x3005 with value 100 become 0x3000 and then 0x3064, so getDelay
            // returns 100.
            this.setFlags((short) (this.getFlags() & 0xf000));
            this.setFlags((short) (this.getFlags() | value));
            return;
        }
        throw new ArgumentOutOfRangeException("value");

    }
}
