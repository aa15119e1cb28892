/*
 * Five values, codes 0 through 4, each held as an int constant and a single shared instance
 * constructed from it during class loading.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet26 extends EnumBase<OptionSet26> {
    /**
     * As compile-time constants the codes can serve as switch case labels and are inlined into
     * callers at compile time.
     */
    public static final int Code0 = 0;

    public static final OptionSet26 Item0 = new OptionSet26(Code0);

    public static final int Code1 = 1;

    public static final OptionSet26 Item1 = new OptionSet26(Code1);

    public static final int Code2 = 2;

    public static final OptionSet26 Item2 = new OptionSet26(Code2);

    public static final int Code3 = 3;

    public static final OptionSet26 Item3 = new OptionSet26(Code3);

    public static final int Code4 = 4;

    public static final OptionSet26 Item4 = new OptionSet26(Code4);

    static {
        initNames(OptionSet26.class);
    }

    /**
     * Initializes a new instance of the OptionSet26 class.
     */
    protected OptionSet26() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet26(int value) {
        super(value);
    }
}
