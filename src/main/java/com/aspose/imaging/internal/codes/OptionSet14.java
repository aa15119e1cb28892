package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each ItemN wraps CodeN.
 */
public final class OptionSet14 extends EnumBase<OptionSet14> {
    public static final int Code0 = 0;

    public static final OptionSet14 Item0 = new OptionSet14(Code0);

    public static final int Code1 = 1;

    public static final OptionSet14 Item1 = new OptionSet14(Code1);

    public static final int Code2 = 2;

    public static final OptionSet14 Item2 = new OptionSet14(Code2);

    static {
        // This must run after every item field is assigned, because initializers run in text
        // order.
        initNames(OptionSet14.class);
    }

    /**
     * Initializes a new instance of the OptionSet14 class.
     */
    protected OptionSet14() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet14(int value) {
        // This is protected in a final class, so it is used only by the items above.
        super(value);
    }
}
