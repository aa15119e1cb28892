package com.aspose.imaging.internal.registers;

/**
 * Flag register that exposes bit 13 and holds a float scale.
 */
public class ScaleRegister extends FlagRegisterBase {

    /**
     * Initializes a new instance of ScaleRegister class
     */
    public ScaleRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets whether bit 13 of a scale register is set
     */
    public final boolean isBit13() {
        return this.isBitSet(13);
    }

    /**
     * Gets the scale
     */
    private float scale;

    public final float getScale() {
        return scale;
    }

    /**
     * No range check is made; zero, negative and NaN values are stored as given.
     */
    public final void setScale(float value) {
        scale = value;
    }
}
