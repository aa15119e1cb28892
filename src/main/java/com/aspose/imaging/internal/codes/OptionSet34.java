/*
 * Five values with codes 0 to 4, each exposed as an int constant and as one shared instance
 * constructed from it at class load.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet34 extends EnumBase<OptionSet34> {
    /**
     * The codes are compile-time constants, so callers inline them and may switch on them; a
     * changed value needs callers recompiled.
     */
    public static final int Code0 = 0;

    public static final OptionSet34 Item0 = new OptionSet34(Code0);

    public static final int Code1 = 1;

    public static final OptionSet34 Item1 = new OptionSet34(Code1);

    public static final int Code2 = 2;

    public static final OptionSet34 Item2 = new OptionSet34(Code2);

    public static final int Code3 = 3;

    public static final OptionSet34 Item3 = new OptionSet34(Code3);

    public static final int Code4 = 4;

    public static final OptionSet34 Item4 = new OptionSet34(Code4);

    static {
        initNames(OptionSet34.class);
    }

    /**
     * Initializes a new instance of the OptionSet34 class.
     */
    protected OptionSet34() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet34(int value) {
        super(value);
    }
}
