package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Two values, codes 0 and 1. Each item wraps the code of the same number.
 */
public final class OptionSet09 extends EnumBase<OptionSet09> {
    public static final int Code0 = 0;
    public static final OptionSet09 Item0 = new OptionSet09(Code0);

    public static final int Code1 = 1;
    public static final OptionSet09 Item1 = new OptionSet09(Code1);

    static {
        // This must stay after both item fields, because static initializers run in text order.
        initNames(OptionSet09.class);
    }

    /**
     * Initializes a new instance of the OptionSet09 class.
     */
    protected OptionSet09() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet09(int value) {
        // Only the two items above create valued instances of this final class.
        super(value);
    }
}
