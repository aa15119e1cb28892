/*
 * Four values with codes 0 to 3, each exposed as an int constant and as one instance created from
 * it during class loading.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet19 extends EnumBase<OptionSet19> {
    public static final int Code0 = 0;

    public static final OptionSet19 Item0 = new OptionSet19(Code0);

    public static final int Code1 = 1;

    public static final OptionSet19 Item1 = new OptionSet19(Code1);

    public static final int Code2 = 2;

    public static final OptionSet19 Item2 = new OptionSet19(Code2);

    public static final int Code3 = 3;

    public static final OptionSet19 Item3 = new OptionSet19(Code3);

    static {
        // Runs last in static initialization, so all four ItemN fields are already non-null here.
        initNames(OptionSet19.class);
    }

    /**
     * Initializes a new instance of the OptionSet19 class.
     */
    protected OptionSet19() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet19(int value) {
        super(value);
    }
}
