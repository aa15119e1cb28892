package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Two values, codes 0 and 1. Each item wraps the code of the same number.
 */
public final class OptionSet20 extends EnumBase<OptionSet20> {
    public static final int Code0 = 0;

    public static final OptionSet20 Item0 = new OptionSet20(Code0);

    public static final int Code1 = 1;

    public static final OptionSet20 Item1 = new OptionSet20(Code1);

    static {
        // This must stay after both items, or one would be null when it runs.
        initNames(OptionSet20.class);
    }

    /**
     * Initializes a new instance of the OptionSet20 class.
     */
    protected OptionSet20() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet20(int value) {
        // Reached only from the two item fields of this final class.
        super(value);
    }
}
