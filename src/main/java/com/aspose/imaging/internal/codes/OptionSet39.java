package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each item wraps the code of the same number.
 */
public final class OptionSet39 extends EnumBase<OptionSet39> {
    public static final int Code0 = 0;
    public static final OptionSet39 Item0 = new OptionSet39(Code0);

    public static final int Code1 = 1;
    public static final OptionSet39 Item1 = new OptionSet39(Code1);

    public static final int Code2 = 2;
    public static final OptionSet39 Item2 = new OptionSet39(Code2);

    static {
        // This must stay after all item fields, because static initializers run in text order.
        initNames(OptionSet39.class);
    }

    /**
     * Initializes a new instance of the OptionSet39 class.
     */
    protected OptionSet39() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet39(int value) {
        // This is protected in a final class, so only the three items use it.
        super(value);
    }
}
