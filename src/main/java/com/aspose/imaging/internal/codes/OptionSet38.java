/*
 * Ten values with codes 0 through 9, each defined as an int constant and as one instance built
 * from it when the class loads. The no-argument constructor is public, so any package can create
 * an instance, while creating one with a chosen code stays within this package.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet38 extends EnumBase<OptionSet38> {
    /**
     * CodeN equals N for every value here, and as compile-time constants these are inlined into
     * callers when those are compiled.
     */
    public static final int Code0 = 0;

    public static final OptionSet38 Item0 = new OptionSet38(Code0);

    public static final int Code1 = 1;

    public static final OptionSet38 Item1 = new OptionSet38(Code1);

    public static final int Code2 = 2;

    public static final OptionSet38 Item2 = new OptionSet38(Code2);

    public static final int Code3 = 3;

    public static final OptionSet38 Item3 = new OptionSet38(Code3);

    public static final int Code4 = 4;

    public static final OptionSet38 Item4 = new OptionSet38(Code4);

    public static final int Code5 = 5;

    public static final OptionSet38 Item5 = new OptionSet38(Code5);

    public static final int Code6 = 6;

    public static final OptionSet38 Item6 = new OptionSet38(Code6);

    public static final int Code7 = 7;

    public static final OptionSet38 Item7 = new OptionSet38(Code7);

    public static final int Code8 = 8;

    public static final OptionSet38 Item8 = new OptionSet38(Code8);

    public static final int Code9 = 9;

    public static final OptionSet38 Item9 = new OptionSet38(Code9);

    static {
        // Runs only after every ItemN above has been set.
        initNames(OptionSet38.class);
    }

    /**
     * Initializes a new instance of the OptionSet38 class.
     */
    public OptionSet38() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet38(int value) {
        super(value);
    }
}
