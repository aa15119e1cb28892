package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Two values, codes 0 and 1. Each item wraps the code of the same number.
 */
public final class OptionSet13 extends EnumBase<OptionSet13> {
    public static final int Code0 = 0;

    public static final OptionSet13 Item0 = new OptionSet13(Code0);

    public static final int Code1 = 1;

    public static final OptionSet13 Item1 = new OptionSet13(Code1);

    static {
        // This must stay after both item fields, or one would be null when it runs.
        initNames(OptionSet13.class);
    }

    /**
     * Initializes a new instance of the OptionSet13 class.
     */
    protected OptionSet13() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet13(int value) {
        // Reached only from the two item fields of this final class.
        super(value);
    }
}
