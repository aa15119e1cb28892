package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Four values, codes 0 to 3. Adding one means a new CodeN and ItemN pair declared above the static
 * block.
 */
public final class OptionSet05 extends EnumBase<OptionSet05> {
    public static final int Code0 = 0;
    public static final OptionSet05 Item0 = new OptionSet05(Code0);

    public static final int Code1 = 1;
    public static final OptionSet05 Item1 = new OptionSet05(Code1);

    public static final int Code2 = 2;
    public static final OptionSet05 Item2 = new OptionSet05(Code2);

    public static final int Code3 = 3;
    public static final OptionSet05 Item3 = new OptionSet05(Code3);

    static {
        // Static initialization runs top to bottom. All four items must already exist when
        // initNames runs.
        initNames(OptionSet05.class);
    }

    /**
     * Initializes a new instance of the OptionSet05 class.
     */
    protected OptionSet05() {
    }

    /**
     * Initializes a new instance with the given value.
     *
     * @param value The code value.
     */
    protected OptionSet05(int value) {
        // Reached only from the ItemN fields, since the class is final and this is protected.
        super(value);
    }
}
