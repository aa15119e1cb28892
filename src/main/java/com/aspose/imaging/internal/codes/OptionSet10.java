/*
 * Fifteen values with consecutive codes 0 through 14, each given as an int constant and as a
 * matching instance built once when the class loads. The class is final, so its protected
 * constructor is reachable only from this package, while the public no-argument constructor can be
 * called from anywhere.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet10 extends EnumBase<OptionSet10> {
    /**
     * Each CodeN equals N, so a code can also serve as an index from 0 to 14; these compile-time
     * constants are copied into callers when they are compiled.
     */
    public static final int Code0 = 0;
    public static final OptionSet10 Item0 = new OptionSet10(Code0);

    public static final int Code1 = 1;
    public static final OptionSet10 Item1 = new OptionSet10(Code1);

    public static final int Code2 = 2;
    public static final OptionSet10 Item2 = new OptionSet10(Code2);

    public static final int Code3 = 3;
    public static final OptionSet10 Item3 = new OptionSet10(Code3);

    public static final int Code4 = 4;
    public static final OptionSet10 Item4 = new OptionSet10(Code4);

    public static final int Code5 = 5;
    public static final OptionSet10 Item5 = new OptionSet10(Code5);

    public static final int Code6 = 6;
    public static final OptionSet10 Item6 = new OptionSet10(Code6);

    public static final int Code7 = 7;
    public static final OptionSet10 Item7 = new OptionSet10(Code7);

    public static final int Code8 = 8;
    public static final OptionSet10 Item8 = new OptionSet10(Code8);

    public static final int Code9 = 9;
    public static final OptionSet10 Item9 = new OptionSet10(Code9);

    public static final int Code10 = 10;
    public static final OptionSet10 Item10 = new OptionSet10(Code10);

    public static final int Code11 = 11;
    public static final OptionSet10 Item11 = new OptionSet10(Code11);

    public static final int Code12 = 12;
    public static final OptionSet10 Item12 = new OptionSet10(Code12);

    public static final int Code13 = 13;
    public static final OptionSet10 Item13 = new OptionSet10(Code13);

    public static final int Code14 = 14;
    public static final OptionSet10 Item14 = new OptionSet10(Code14);

    static {
        // Placed after all thirty field initializers so that, under Java's top-to-bottom static
        // initialization, every ItemN is non-null when this runs.
        initNames(OptionSet10.class);
    }

    /**
     * Initializes a new instance of the OptionSet10 class.
     */
    public OptionSet10() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet10(int value) {
        super(value);
    }
}
