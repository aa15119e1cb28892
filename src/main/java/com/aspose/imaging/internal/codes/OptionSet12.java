package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each item wraps the code of the same number.
 */
public final class OptionSet12 extends EnumBase<OptionSet12> {
    public static final int Code0 = 0;
    public static final OptionSet12 Item0 = new OptionSet12(Code0);

    public static final int Code1 = 1;
    public static final OptionSet12 Item1 = new OptionSet12(Code1);

    public static final int Code2 = 2;
    public static final OptionSet12 Item2 = new OptionSet12(Code2);

    static {
        // This must stay below all item fields, because static initializers run in text order.
        initNames(OptionSet12.class);
    }

    /**
     * Initializes a new instance of the OptionSet12 class.
     */
    protected OptionSet12() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet12(int value) {
        // Only the item fields above use this, since the class is final.
        super(value);
    }
}
