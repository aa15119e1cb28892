/*
 * Eleven values, codes 0 through 10, each kept as an int constant plus one shared instance built
 * from it at class load. The public no-argument constructor lets code in other packages create an
 * instance without supplying a code.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet16 extends EnumBase<OptionSet16> {
    /**
     * CodeN equals N for N from 0 to 10; as compile-time constants these are inlined into callers,
     * so changing one requires recompiling them.
     */
    public static final int Code0 = 0;
    public static final OptionSet16 Item0 = new OptionSet16(Code0);

    public static final int Code1 = 1;
    public static final OptionSet16 Item1 = new OptionSet16(Code1);

    public static final int Code2 = 2;
    public static final OptionSet16 Item2 = new OptionSet16(Code2);

    public static final int Code3 = 3;
    public static final OptionSet16 Item3 = new OptionSet16(Code3);

    public static final int Code4 = 4;
    public static final OptionSet16 Item4 = new OptionSet16(Code4);

    public static final int Code5 = 5;
    public static final OptionSet16 Item5 = new OptionSet16(Code5);

    public static final int Code6 = 6;
    public static final OptionSet16 Item6 = new OptionSet16(Code6);

    public static final int Code7 = 7;
    public static final OptionSet16 Item7 = new OptionSet16(Code7);

    public static final int Code8 = 8;
    public static final OptionSet16 Item8 = new OptionSet16(Code8);

    public static final int Code9 = 9;
    public static final OptionSet16 Item9 = new OptionSet16(Code9);

    public static final int Code10 = 10;
    public static final OptionSet16 Item10 = new OptionSet16(Code10);

    static {
        // Static initialization goes top to bottom, so all eleven ItemN fields are set before this
        // call; moved higher, it would meet null fields.
        initNames(OptionSet16.class);
    }

    /**
     * Initializes a new instance of the OptionSet16 class.
     */
    public OptionSet16() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet16(int value) {
        super(value);
    }
}
