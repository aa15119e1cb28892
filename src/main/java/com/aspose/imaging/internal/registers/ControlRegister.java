/*
 * Register whose flags word carries bits 15, 14 and 11 as separate boolean switches. Mode, level
 * and palette are kept in their own fields, not in flags.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayFactory;

public class ControlRegister extends RegisterBase {

    public ControlRegister(Register idRegister) {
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

    public final boolean isBit11() {
        return this.isBitSet(11);
    }

    public final void setBit11(boolean value) {
        this.setBit(11, value);
    }

    /**
     * Gets the mode of control word
     */
    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }

    /**
     * Gets the level of control word
     */
    private int level;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        // A level below 3 throws ArgumentOutOfRangeException and leaves the stored level
        // unchanged. The field starts at 0, so a register that was never given a level reports 0.
        if (value < 3) throw new ArgumentOutOfRangeException("value");
        level = value;
    }

    /**
     * Gets the palette of control word
     */
    private ArrayFactory palette;

    public final ArrayFactory getPalette() {
        return palette;
    }

    /**
     * The palette is stored by reference and null is accepted.
     */
    public final void setPalette(ArrayFactory value) {
        palette = value;
    }


}
