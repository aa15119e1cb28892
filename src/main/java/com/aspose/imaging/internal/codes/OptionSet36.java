package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Two values, codes 0 and 1. Each item wraps the code of the same number.
 */
public final class OptionSet36 extends EnumBase<OptionSet36> {
    public static final int Code0 = 0;

    public static final OptionSet36 Item0 = new OptionSet36(Code0);

    public static final int Code1 = 1;

    public static final OptionSet36 Item1 = new OptionSet36(Code1);

    static {
        // This must stay after both item fields, or one would be null when it runs.
        initNames(OptionSet36.class);
    }

    /**
     * Initializes a new instance of the OptionSet36 class.
     */
    protected OptionSet36() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet36(int value) {
        // Reached only from the two items of this final class.
        super(value);
    }
}
