/*
 * Register whose flags word carries bits 15 and 14 as boolean switches. Mode, level and palette
 * are held in separate fields.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

public class StatusRegister extends RegisterBase {
    public StatusRegister(Register idRegister) {
        super(idRegister);
    }

    public final boolean isBit15() {
        return this.isBitSet(15);
    }

    public final void setBit15(boolean value) {
        this.setBit(15, value);
    }

    public final boolean isBit14() {
        return this.isBitSet(14);
    }

    public final void setBit14(boolean value) {
        this.setBit(14, value);
    }

    /**
     * Gets the mode of a status word
     */
    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    /**
     * Gets the level of a status word
     */
    private int level;

    public final int getLevel() {
        return level;
    }

    /**
     * Unlike ControlRegister, any level is accepted, including zero and negative values.
     */
    public final void setLevel(int value) {
        level = value;
    }

    /**
     * Gets the palette of a status word
     */
    private ArrayFactory palette;

    public final ArrayFactory getPalette() {
        return palette;
    }

    /**
     * The palette is stored by reference; null is allowed and is the initial value.
     */
    public final void setPalette(ArrayFactory value) {
        palette = value;
    }
}
