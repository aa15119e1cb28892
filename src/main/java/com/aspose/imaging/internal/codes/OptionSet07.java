package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Two values, codes 0 and 1. Each item wraps the code of the same number.
 */
public final class OptionSet07 extends EnumBase<OptionSet07> {
    public static final int Code0 = 0;
    public static final OptionSet07 Item0 = new OptionSet07(Code0);

    public static final int Code1 = 1;
    public static final OptionSet07 Item1 = new OptionSet07(Code1);

    static {
        // This must stay below both item fields, or one would still be null when it runs.
        initNames(OptionSet07.class);
    }

    /**
     * Initializes a new instance of the OptionSet07 class.
     */
    protected OptionSet07() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet07(int value) {
        // This is protected in a final class, so it is used only by the item fields above.
        super(value);
    }
}
