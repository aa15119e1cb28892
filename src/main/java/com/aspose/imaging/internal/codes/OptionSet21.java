/*
 * Five values, codes 0 through 4, each existing as an int constant and as one matching instance
 * constructed when the class is loaded.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet21 extends EnumBase<OptionSet21> {
    public static final int Code0 = 0;

    public static final OptionSet21 Item0 = new OptionSet21(Code0);

    public static final int Code1 = 1;

    public static final OptionSet21 Item1 = new OptionSet21(Code1);

    public static final int Code2 = 2;

    public static final OptionSet21 Item2 = new OptionSet21(Code2);

    public static final int Code3 = 3;

    public static final OptionSet21 Item3 = new OptionSet21(Code3);

    public static final int Code4 = 4;

    public static final OptionSet21 Item4 = new OptionSet21(Code4);

    static {
        // The field initializers above run first in source order, so all five ItemN instances
        // exist here; placing this block earlier would expose null fields.
        initNames(OptionSet21.class);
    }

    /**
     * Initializes a new instance of the OptionSet21 class.
     */
    protected OptionSet21() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet21(int value) {
        super(value);
    }
}
