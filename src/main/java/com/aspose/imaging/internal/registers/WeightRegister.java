package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Register that keeps a float weight in its own field and exposes the low byte of flags, bits 0–7,
 * through ValueConverter as an int index value.
 */
public class WeightRegister extends FlagRegisterBase {
    public WeightRegister(Register idRegister) {
        super(idRegister);
    }

    public final int getIndexValue() {
        return ValueConverter.toInt(this.getLowByte(), 6);
    }

    private float weight;

    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float value) {
        weight = value;
    }
}
