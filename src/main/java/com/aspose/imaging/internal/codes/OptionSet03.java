/*
 * Five values, codes 0 through 4, each exposed as an int constant paired with a single instance
 * constructed from that constant when the class loads.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet03 extends EnumBase<OptionSet03> {
    /**
     * These are compile-time constants, so callers inline them and may use them as switch labels;
     * changing one means recompiling those callers.
     */
    public static final int Code0 = 0;

    public static final OptionSet03 Item0 = new OptionSet03(Code0);

    public static final int Code1 = 1;

    public static final OptionSet03 Item1 = new OptionSet03(Code1);

    public static final int Code2 = 2;

    public static final OptionSet03 Item2 = new OptionSet03(Code2);

    public static final int Code3 = 3;

    public static final OptionSet03 Item3 = new OptionSet03(Code3);

    public static final int Code4 = 4;

    public static final OptionSet03 Item4 = new OptionSet03(Code4);

    static {
        initNames(OptionSet03.class);
    }

    /**
     * Initializes a new instance of the OptionSet03 class.
     */
    protected OptionSet03() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet03(int value) {
        super(value);
    }
}
