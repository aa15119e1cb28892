/*
 * Five values with codes 0 to 4, each defined once as an int constant and once as a shared
 * instance made from that constant.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet17 extends EnumBase<OptionSet17> {
    public static final int Code0 = 0;
    public static final OptionSet17 Item0 = new OptionSet17(Code0);

    public static final int Code1 = 1;
    public static final OptionSet17 Item1 = new OptionSet17(Code1);

    public static final int Code2 = 2;
    public static final OptionSet17 Item2 = new OptionSet17(Code2);

    public static final int Code3 = 3;
    public static final OptionSet17 Item3 = new OptionSet17(Code3);

    public static final int Code4 = 4;
    public static final OptionSet17 Item4 = new OptionSet17(Code4);

    static {
        // Sits after every field so that, with Java's in-order static initialization, all five
        // ItemN instances exist when this call runs.
        initNames(OptionSet17.class);
    }

    /**
     * Initializes a new instance of the OptionSet17 class.
     */
    protected OptionSet17() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet17(int value) {
        super(value);
    }
}
