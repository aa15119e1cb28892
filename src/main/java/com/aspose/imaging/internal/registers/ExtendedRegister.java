/*
 * Register with a flags bit 0 and an int control word that has its own bit 0, plus width, height
 * and a RecordTable. It can check its copied type, size and offset against fixed values.
 */
package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.objects.RecordTable;

public class ExtendedRegister extends ReservedRegisterBase {
    public ExtendedRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Reads bit 0 of flags, which is separate from bit 0 of the control word that isLowBitSet
     * uses.
     */
    public final boolean isFlag0() {
        return this.isBitSet(0);
    }

    public final void setFlag0(boolean value) {
        this.setBit(0, value);
    }

    public final boolean isLowBitSet() {
        return (this.getControlWord() & 1) > 0;
    }

    public final void setLowBit(boolean value) {
        // Bit 0 is cleared first so that false leaves it clear, and the other control-word bits
        // are kept. For example, 0x6 with true becomes 0x7.
        this.setControlWord(this.getControlWord() & ~1);
        if (value)
            this.setControlWord(this.getControlWord() | 1);
    }

    /**
     * Gets the control word of extension
     */
    private int controlWord;

    public final int getControlWord() {
        return controlWord;
    }

    public final void setControlWord(int value) {
        controlWord = value;
    }

    /**
     * Gets the width of extension
     */
    private int width;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    /**
     * Gets the height of extension
     */
    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    /**
     * Gets the table of record
     */
    private RecordTable table;

    public final RecordTable getTable() {
        return table;
    }

    public final void setTable(RecordTable value) {
        table = value;
    }

    // Checks the type, size, offset and table id against the expected header values
    public final boolean isValid() {
        // All five conditions must hold. The null test comes before getId, so a register without a
        // table returns false instead of throwing.
        return this.getType() == 0x4001
                && this.getSize() == 28
                && this.getOffset() == 0x10
                && this.getTable() != null
                && this.getTable().getId() == 0xDBC01;
    }

}
