package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each item wraps the code of the same number.
 */
public final class OptionSet15 extends EnumBase<OptionSet15> {
    public static final int Code0 = 0;
    public static final OptionSet15 Item0 = new OptionSet15(Code0);

    public static final int Code1 = 1;
    public static final OptionSet15 Item1 = new OptionSet15(Code1);

    public static final int Code2 = 2;
    public static final OptionSet15 Item2 = new OptionSet15(Code2);

    static {
        // This must stay below all three item fields, because static initializers run in text
        // order.
        initNames(OptionSet15.class);
    }

    /**
     * Initializes a new instance of the OptionSet15 class.
     */
    public OptionSet15() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet15(int value) {
        // Only the items above create instances with a chosen code.
        super(value);
    }
}
