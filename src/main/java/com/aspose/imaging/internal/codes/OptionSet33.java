/*
 * Five values numbered 0 through 4, each available as an int constant and as a single instance
 * built from it once the class loads.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet33 extends EnumBase<OptionSet33> {
    public static final int Code0 = 0;

    public static final OptionSet33 Item0 = new OptionSet33(Code0);

    public static final int Code1 = 1;

    public static final OptionSet33 Item1 = new OptionSet33(Code1);

    public static final int Code2 = 2;

    public static final OptionSet33 Item2 = new OptionSet33(Code2);

    public static final int Code3 = 3;

    public static final OptionSet33 Item3 = new OptionSet33(Code3);

    public static final int Code4 = 4;

    public static final OptionSet33 Item4 = new OptionSet33(Code4);

    static {
        // Every ItemN field is already assigned here because statics initialize in source order;
        // keep this block below them.
        initNames(OptionSet33.class);
    }

    /**
     * Initializes a new instance of the OptionSet33 class.
     */
    protected OptionSet33() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet33(int value) {
        super(value);
    }
}
