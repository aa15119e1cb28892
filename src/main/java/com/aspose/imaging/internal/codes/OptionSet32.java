package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each item wraps the code of the same number.
 */
public final class OptionSet32 extends EnumBase<OptionSet32> {
    public static final int Code0 = 0;

    public static final OptionSet32 Item0 = new OptionSet32(Code0);

    public static final int Code1 = 1;

    public static final OptionSet32 Item1 = new OptionSet32(Code1);

    public static final int Code2 = 2;

    public static final OptionSet32 Item2 = new OptionSet32(Code2);

    static {
        // This must stay after all item fields, because static initializers run in text order.
        initNames(OptionSet32.class);
    }

    /**
     * Initializes a new instance of the OptionSet32 class.
     */
    protected OptionSet32() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet32(int value) {
        // This is used only by the three item fields of this final class.
        super(value);
    }
}
