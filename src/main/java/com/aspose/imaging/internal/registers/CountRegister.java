package com.aspose.imaging.internal.registers;

/**
 * Int register that holds a separate count value.
 */
public class CountRegister extends IntRegisterBase {

    /**
     * Initializes a new instance of CountRegister class
     */
    public CountRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets the count
     */
    private int count;

    public final int getCount() {
        return count;
    }

    /**
     * No range check is made, so negative counts are accepted.
     */
    public final void setCount(int value) {
        count = value;
    }
}
