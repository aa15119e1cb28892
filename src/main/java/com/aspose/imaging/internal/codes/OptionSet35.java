/*
 * Six values, codes 0 through 5, each kept as an int constant plus a shared instance built from it
 * at class load; the public no-argument constructor is open to other packages as well.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet35 extends EnumBase<OptionSet35> {
    public static final int Code0 = 0;
    public static final OptionSet35 Item0 = new OptionSet35(Code0);

    public static final int Code1 = 1;
    public static final OptionSet35 Item1 = new OptionSet35(Code1);

    public static final int Code2 = 2;
    public static final OptionSet35 Item2 = new OptionSet35(Code2);

    public static final int Code3 = 3;
    public static final OptionSet35 Item3 = new OptionSet35(Code3);

    public static final int Code4 = 4;
    public static final OptionSet35 Item4 = new OptionSet35(Code4);

    public static final int Code5 = 5;
    public static final OptionSet35 Item5 = new OptionSet35(Code5);

    static {
        // Runs after all six ItemN fields are assigned, as static setup follows source order.
        initNames(OptionSet35.class);
    }

    /**
     * Initializes a new instance of the OptionSet35 class.
     */
    public OptionSet35() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet35(int value) {
        super(value);
    }
}
