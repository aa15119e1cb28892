/*
 * Five fixed values with codes 0 to 4, each kept both as an int constant and as one shared
 * instance built from that code.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet01 extends EnumBase<OptionSet01> {
    public static final int Code0 = 0;
    public static final OptionSet01 Item0 = new OptionSet01(Code0);

    public static final int Code1 = 1;
    public static final OptionSet01 Item1 = new OptionSet01(Code1);

    public static final int Code2 = 2;
    public static final OptionSet01 Item2 = new OptionSet01(Code2);

    public static final int Code3 = 3;
    public static final OptionSet01 Item3 = new OptionSet01(Code3);

    public static final int Code4 = 4;
    public static final OptionSet01 Item4 = new OptionSet01(Code4);

    static {
        // Static code runs in textual order, so every ItemN field is already set by now; placed
        // above them, this call would see null fields.
        initNames(OptionSet01.class);
    }

    /**
     * Initializes a new instance of the OptionSet01 class.
     */
    protected OptionSet01() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet01(int value) {
        super(value);
    }
}
