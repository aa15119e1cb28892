package com.aspose.imaging.internal.registers;

/**
 * Int register that holds a separate count value.
 */
public class CounterRegister extends IntRegisterBase {

    /**
     * Initializes a new instance of CounterRegister class
     */
    public CounterRegister(Register idRegister) {
        super(idRegister);
    }

    /**
     * Gets the count of a counter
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
