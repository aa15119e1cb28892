package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.records5.Block;

/**
 * Register that splits the flags word into a 7-bit high field (bits 8 to 14), bit 15 and the low
 * byte.
 */
public class ModeRegister extends GroupRegisterBase {
    public ModeRegister(Register idRegister) {
        super(idRegister);
    }

    public final boolean isBit15() {
        return this.isBitSet(15);
    }

    public final void setBit15(boolean value) {
        this.setBit(15, value);

    }

    /**
     * Gets the high 7 bits of a mode word
     */
    public final byte getHighBits() {
        return (byte) ((this.getFlags() & 0x7f00) >> 8);
    }

    /**
     * Bits 8 to 14 are cleared before the new value is ORed in, so bit 15 and the low byte keep
     * their values.
     */
    public final void setHighBits(byte value) {
        this.setFlags((short) (this.getFlags() & ~0x7f00));
        this.setFlags((short) (this.getFlags() | (short) (ValueConverter.toInt(value, 6) << 8)));
    }

    /**
     * Gets the low byte(8 bits) of a mode word
     */
    public final byte getLowBits() {
        return this.getByteValue();
    }

    /**
     * Replaces only bits 0 to 7; the high byte, including bit 15, is kept.
     */
    public final void setLowBits(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the mode of a mode word
     */
    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    /**
     * Gets the palette
     */
    private Block palette;

    public final Block getPalette() {
        return palette;
    }

    public final void setPalette(Block value) {
        palette = value;
    }

}
