/*
 * Register that holds x and y floats in its own fields, beside the bits 8–11 nibble inherited from
 * NibbleRegisterBase. The coordinates and the flags never affect each other.
 */
package com.aspose.imaging.internal.registers;

public class PointRegister extends NibbleRegisterBase {

    public PointRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets the X coordinate
     */
    private float x;

    public final float getX() {
        return x;
    }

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
