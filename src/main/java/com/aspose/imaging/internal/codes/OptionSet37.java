package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each item wraps the code of the same number.
 */
public final class OptionSet37 extends EnumBase<OptionSet37> {
    public static final int Code0 = 0;
    public static final OptionSet37 Item0 = new OptionSet37(Code0);

    public static final int Code1 = 1;
    public static final OptionSet37 Item1 = new OptionSet37(Code1);

    public static final int Code2 = 2;
    public static final OptionSet37 Item2 = new OptionSet37(Code2);

    static {
        // This must stay below all item fields, because static initializers run in text order.
        initNames(OptionSet37.class);
    }

    /**
     * Initializes a new instance of the OptionSet37 class.
     */
    public OptionSet37() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet37(int value) {
        // Only the three items above create instances with a chosen code.
        super(value);
    }
}
