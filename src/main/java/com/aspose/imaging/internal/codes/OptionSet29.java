/*
 * Four values, codes 0 to 3, each present as an int constant and as one instance built from it
 * when the class loads.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet29 extends EnumBase<OptionSet29> {
    /**
     * Compile-time constant: callers copy the value in at compile time and may use it in switch
     * labels.
     */
    public static final int Code0 = 0;

    public static final OptionSet29 Item0 = new OptionSet29(Code0);

    public static final int Code1 = 1;

    public static final OptionSet29 Item1 = new OptionSet29(Code1);

    public static final int Code2 = 2;

    public static final OptionSet29 Item2 = new OptionSet29(Code2);

    public static final int Code3 = 3;

    public static final OptionSet29 Item3 = new OptionSet29(Code3);

    static {
        initNames(OptionSet29.class);
    }

    /**
     * Initializes a new instance of the OptionSet29 class.
     */
    protected OptionSet29() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet29(int value) {
        super(value);
    }
}
