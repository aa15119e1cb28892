/*
 * Four values, codes 0 to 3, each an int constant plus one shared instance; the public no-argument
 * constructor also lets other packages create instances.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet27 extends EnumBase<OptionSet27> {
    public static final int Code0 = 0;
    public static final OptionSet27 Item0 = new OptionSet27(Code0);

    public static final int Code1 = 1;
    public static final OptionSet27 Item1 = new OptionSet27(Code1);

    public static final int Code2 = 2;
    public static final OptionSet27 Item2 = new OptionSet27(Code2);

    public static final int Code3 = 3;
    public static final OptionSet27 Item3 = new OptionSet27(Code3);

    static {
        // All four ItemN fields are assigned before this runs, since static setup follows source
        // order.
        initNames(OptionSet27.class);
    }

    /**
     * Initializes a new instance of the OptionSet27 class.
     */
    public OptionSet27() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet27(int value) {
        super(value);
    }
}
