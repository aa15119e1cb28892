/*
 * Register that packs a 7-bit channel number into bits 1–7 of flags and keeps bit 0 as an
 * independent flag.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.enums.ValueConverter;

public class ChannelRegister extends ShortRegisterBase {
    public ChannelRegister(Register idRegister) {
        super(idRegister);
    }


    public final byte getChannel() {
        return (byte) (((this.getFlags() & 0xfe) >> 1));
    }

    public final void setChannel(byte value) {
        // Clears bits 1–7 and keeps bit 0 and the high byte. For example, flags 0x0101 stay 0x0101
        // here; if the converted value is 5 the next line gives 0x010B, and getChannel returns 5.
        this.setFlags((short) (this.getFlags() & 0xffffff01));
        this.setFlags((short) (this.getFlags() | ValueConverter.toInt((byte) (ValueConverter.toInt(value, 6) << 1), 6)));
    }

    public final boolean isBit0() {
        return this.isBitSet(0);

    }

    public final void setBit0(boolean value) {
        this.setBit(0, value);
    }
}
