package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Three values, codes 0 to 2. Each item wraps the code of the same number.
 */
public final class OptionSet22 extends EnumBase<OptionSet22> {
    public static final int Code0 = 0;

    public static final OptionSet22 Item0 = new OptionSet22(Code0);

    public static final int Code1 = 1;

    public static final OptionSet22 Item1 = new OptionSet22(Code1);

    public static final int Code2 = 2;

    public static final OptionSet22 Item2 = new OptionSet22(Code2);

    static {
        // This must stay after all item fields, because static initializers run in text order.
        initNames(OptionSet22.class);
    }

    /**
     * Initializes a new instance of the OptionSet22 class.
     */
    protected OptionSet22() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet22(int value) {
        // This is used only by the item fields of this final class.
        super(value);
    }
}
