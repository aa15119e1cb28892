/*
 * Sixteen values with codes 0 through 15, each present both as an int constant and as a single
 * instance created from it while the class loads. Both constructors are protected in a final
 * class, so only code in this package can create further instances.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet11 extends EnumBase<OptionSet11> {
    /**
     * Codes run from 0 to 15 without gaps, so every value fits in four bits; being compile-time
     * constants, they are inlined into callers and can be used as switch case labels.
     */
    public static final int Code0 = 0;
    public static final OptionSet11 Item0 = new OptionSet11(Code0);

    public static final int Code1 = 1;
    public static final OptionSet11 Item1 = new OptionSet11(Code1);

    public static final int Code2 = 2;
    public static final OptionSet11 Item2 = new OptionSet11(Code2);

    public static final int Code3 = 3;
    public static final OptionSet11 Item3 = new OptionSet11(Code3);

    public static final int Code4 = 4;
    public static final OptionSet11 Item4 = new OptionSet11(Code4);

    public static final int Code5 = 5;
    public static final OptionSet11 Item5 = new OptionSet11(Code5);

    public static final int Code6 = 6;
    public static final OptionSet11 Item6 = new OptionSet11(Code6);

    public static final int Code7 = 7;
    public static final OptionSet11 Item7 = new OptionSet11(Code7);

    public static final int Code8 = 8;
    public static final OptionSet11 Item8 = new OptionSet11(Code8);

    public static final int Code9 = 9;
    public static final OptionSet11 Item9 = new OptionSet11(Code9);

    public static final int Code10 = 10;
    public static final OptionSet11 Item10 = new OptionSet11(Code10);

    public static final int Code11 = 11;
    public static final OptionSet11 Item11 = new OptionSet11(Code11);

    public static final int Code12 = 12;
    public static final OptionSet11 Item12 = new OptionSet11(Code12);

    public static final int Code13 = 13;
    public static final OptionSet11 Item13 = new OptionSet11(Code13);

    public static final int Code14 = 14;
    public static final OptionSet11 Item14 = new OptionSet11(Code14);

    public static final int Code15 = 15;
    public static final OptionSet11 Item15 = new OptionSet11(Code15);

    static {
        // Every ItemN above is already assigned when this runs, since static fields and blocks
        // initialize in source order; keep this block after the last field.
        initNames(OptionSet11.class);
    }

    /**
     * Initializes a new instance of the OptionSet11 class.
     */
    protected OptionSet11() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet11(int value) {
        super(value);
    }
}
