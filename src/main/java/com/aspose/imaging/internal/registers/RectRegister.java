package com.aspose.imaging.internal.registers;

/**
 * Flag register that exposes bit 13 and holds a float X and Y.
 */
public class RectRegister extends FlagRegisterBase {

    public RectRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets whether bit 13 of register is set
     */
    public final boolean isBit13() {
        return this.isBitSet(13);
    }

    /**
     * Gets the X coordinate
     */
    private float x;

    public final float getX() {
        return x;
    }

    /**
     * The coordinates are stored apart from the flags word, so bit 13 does not depend on them.
     */
    public final void setX(float value) {
        x = value;
    }

    /**
     * Gets the Y coordinate
     */
    private float y;

    public final float getY() {
        return y;
    }

    public final void setY(float value) {
        y = value;
    }


}
