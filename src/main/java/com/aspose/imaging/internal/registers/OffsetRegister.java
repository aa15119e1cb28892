package com.aspose.imaging.internal.registers;

/**
 * Flag register that exposes bit 13 and holds a float X and Y offset.
 */
public class OffsetRegister extends FlagRegisterBase {

    /**
     * Initializes a new instance of OffsetRegister class
     */
    public OffsetRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets whether bit 13 of offset flags is set
     */
    public final boolean isBit13() {
        return this.isBitSet(13);
    }

    /**
     * The offsets are stored apart from the flags word and do not change any flag bits.
     */
    private float offsetX;

    public final float getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(float value) {
        offsetX = value;
    }

    private float offsetY;

    public final float getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(float value) {
        offsetY = value;
    }
}
