package com.aspose.imaging.internal.registers;

/**
 * Int register that holds a separate index value.
 */
public class IndexRegister extends IntRegisterBase {

    /**
     * Initializes a new instance of IndexRegister class
     */
    public IndexRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets the index of index register
     */
    private int index;

    public final int getIndex() {
        return index;
    }

    /**
     * No range check is made; negative values are stored as given.
     */
    public final void setIndex(int value) {
        index = value;
    }
}
