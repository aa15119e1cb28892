package com.aspose.imaging.internal.registers;

/**
 * Register that gives byte-level access to the low half of the flags word and holds a separate int
 * value.
 */
public class ByteRegister extends RegisterBase {

    private int value;

    public ByteRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets or sets the low byte of the flags
     */
    public final  byte getByte() {
        return this.getByteValue();
    }

    /**
     * Replaces only bits 0 to 7 of the flags; the high byte is kept.
     */
    public final void setByte(byte value) {
        this.setByteValue(value);
    }

    public final boolean isBit15() {
        return this.isBitSet(15);
    }

    public final void setBit15(boolean value) {
        this.setBit(15, value);
    }

    /**
     * Gets the value of register object
     */
    public final int getValue() {
        return value;
    }

    /**
     * Stored apart from the flags, so it has no effect on getByte or the bit accessors.
     */
    public final void setValue(int value) {
        this.value = value;
    }
}
