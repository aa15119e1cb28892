/*
 * Six values, codes 0 through 5, each given both as an int constant and as one shared instance
 * created from that code at class load.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet31 extends EnumBase<OptionSet31> {
    public static final int Code0 = 0;

    public static final OptionSet31 Item0 = new OptionSet31(Code0);

    public static final int Code1 = 1;

    public static final OptionSet31 Item1 = new OptionSet31(Code1);

    public static final int Code2 = 2;

    public static final OptionSet31 Item2 = new OptionSet31(Code2);

    public static final int Code3 = 3;

    public static final OptionSet31 Item3 = new OptionSet31(Code3);

    public static final int Code4 = 4;

    public static final OptionSet31 Item4 = new OptionSet31(Code4);

    public static final int Code5 = 5;

    public static final OptionSet31 Item5 = new OptionSet31(Code5);

    static {
        // Placed after all twelve field initializers so that Java's in-order static initialization
        // has assigned every ItemN before this call.
        initNames(OptionSet31.class);
    }

    /**
     * Initializes a new instance of the OptionSet31 class.
     */
    protected OptionSet31() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet31(int value) {
        super(value);
    }
}
