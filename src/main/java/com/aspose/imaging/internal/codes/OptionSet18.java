/*
 * Four values, codes 0 through 3, each paired as an int constant and a single instance built from
 * it when the class loads.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet18 extends EnumBase<OptionSet18> {
    /**
     * Compile-time constant, so callers embed the value 0 directly and can switch on it.
     */
    public static final int Code0 = 0;

    public static final OptionSet18 Item0 = new OptionSet18(Code0);

    public static final int Code1 = 1;

    public static final OptionSet18 Item1 = new OptionSet18(Code1);

    public static final int Code2 = 2;

    public static final OptionSet18 Item2 = new OptionSet18(Code2);

    public static final int Code3 = 3;

    public static final OptionSet18 Item3 = new OptionSet18(Code3);

    static {
        initNames(OptionSet18.class);
    }

    /**
     * Initializes a new instance of the OptionSet18 class.
     */
    protected OptionSet18() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet18(int value) {
        super(value);
    }
}
