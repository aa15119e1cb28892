package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Fixed set of three values, codes 0 to 2. Each ItemN is built from the matching CodeN.
 */
public final class OptionSet02 extends EnumBase<OptionSet02> {
    public static final int Code0 = 0;
    public static final OptionSet02 Item0 = new OptionSet02(Code0);

    public static final int Code1 = 1;
    public static final OptionSet02 Item1 = new OptionSet02(Code1);

    public static final int Code2 = 2;
    public static final OptionSet02 Item2 = new OptionSet02(Code2);

    static {
        // This must stay below all ItemN fields. Static initializers run in text order, so any
        // later field would be null here.
        initNames(OptionSet02.class);
    }

    /**
     * Initializes a new instance of the OptionSet02 class.
     */
    protected OptionSet02() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet02(int value) {
        // Valued instances come only from the ItemN fields, because the class is final.
        super(value);
    }
}
