package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Two values, codes 0 and 1. Each item wraps the code of the same number.
 */
public final class OptionSet06 extends EnumBase<OptionSet06> {
    public static final int Code0 = 0;
    public static final OptionSet06 Item0 = new OptionSet06(Code0);

    public static final int Code1 = 1;
    public static final OptionSet06 Item1 = new OptionSet06(Code1);

    static {
        // This must stay after both item fields, because static initializers run in text order.
        initNames(OptionSet06.class);
    }

    /**
     * Initializes a new instance of the OptionSet06 class.
     */
    protected OptionSet06() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet06(int value) {
        // Only the two item fields above create valued instances of this final class.
        super(value);
    }
}
