/*
 * Five values numbered 0 to 4, each available as an int constant and as a shared instance created
 * from that code at class load.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet23 extends EnumBase<OptionSet23> {
    /**
     * The CodeN values are compile-time constants that callers inline, so an edited value does not
     * reach already-compiled callers until they are rebuilt.
     */
    public static final int Code0 = 0;

    public static final OptionSet23 Item0 = new OptionSet23(Code0);

    public static final int Code1 = 1;

    public static final OptionSet23 Item1 = new OptionSet23(Code1);

    public static final int Code2 = 2;

    public static final OptionSet23 Item2 = new OptionSet23(Code2);

    public static final int Code3 = 3;

    public static final OptionSet23 Item3 = new OptionSet23(Code3);

    public static final int Code4 = 4;

    public static final OptionSet23 Item4 = new OptionSet23(Code4);

    static {
        initNames(OptionSet23.class);
    }

    /**
     * Initializes a new instance of the OptionSet23 class.
     */
    protected OptionSet23() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet23(int value) {
        super(value);
    }
}
