package com.aspose.imaging.internal.registers;

/**
 * Register that holds a separate slot number.
 */
public class SlotRegister extends RegisterBase {

    /**
     * Initializes a new instance of SlotRegister class
     */
    public SlotRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets the slot
     */
    private int slot;

    public final int getSlot() {
        return slot;
    }

    /**
     * No range check is made; any int is stored.
     */
    public final void setSlot(int value) {
        slot = value;
    }
}
