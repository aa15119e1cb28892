/*
 * Eight values with codes 0 through 7, each kept as an int constant and a matching instance
 * created once at class load. Outside code may call the public no-argument constructor, while the
 * constructor that takes a code can be reached only from this package.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet28 extends EnumBase<OptionSet28> {
    public static final int Code0 = 0;
    public static final OptionSet28 Item0 = new OptionSet28(Code0);

    public static final int Code1 = 1;
    public static final OptionSet28 Item1 = new OptionSet28(Code1);

    public static final int Code2 = 2;
    public static final OptionSet28 Item2 = new OptionSet28(Code2);

    public static final int Code3 = 3;
    public static final OptionSet28 Item3 = new OptionSet28(Code3);

    public static final int Code4 = 4;
    public static final OptionSet28 Item4 = new OptionSet28(Code4);

    public static final int Code5 = 5;
    public static final OptionSet28 Item5 = new OptionSet28(Code5);

    public static final int Code6 = 6;
    public static final OptionSet28 Item6 = new OptionSet28(Code6);

    public static final int Code7 = 7;
    public static final OptionSet28 Item7 = new OptionSet28(Code7);

    static {
        // Because static fields initialize in order before this block, all eight ItemN fields hold
        // instances when it runs.
        initNames(OptionSet28.class);
    }

    /**
     * Initializes a new instance of the OptionSet28 class.
     */
    public OptionSet28() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet28(int value) {
        super(value);
    }
}
