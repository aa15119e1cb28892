/*
 * Seven values with codes 0 through 6, each paired as an int constant and a single shared instance
 * constructed from it during class loading.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet30 extends EnumBase<OptionSet30> {
    public static final int Code0 = 0;

    public static final OptionSet30 Item0 = new OptionSet30(Code0);

    public static final int Code1 = 1;

    public static final OptionSet30 Item1 = new OptionSet30(Code1);

    public static final int Code2 = 2;

    public static final OptionSet30 Item2 = new OptionSet30(Code2);

    public static final int Code3 = 3;

    public static final OptionSet30 Item3 = new OptionSet30(Code3);

    public static final int Code4 = 4;

    public static final OptionSet30 Item4 = new OptionSet30(Code4);

    public static final int Code5 = 5;

    public static final OptionSet30 Item5 = new OptionSet30(Code5);

    public static final int Code6 = 6;

    public static final OptionSet30 Item6 = new OptionSet30(Code6);

    static {
        // Static initialization runs top to bottom, so all fourteen fields above, including every
        // ItemN, are set here; moving this block up would run it over null fields.
        initNames(OptionSet30.class);
    }

    /**
     * Initializes a new instance of the OptionSet30 class.
     */
    protected OptionSet30() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet30(int value) {
        super(value);
    }
}
