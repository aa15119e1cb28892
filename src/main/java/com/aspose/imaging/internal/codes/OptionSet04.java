/*
 * Five values with codes 0 to 4; each code has an int constant, usable in switches and arithmetic,
 * and a matching shared instance for typed use.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet04 extends EnumBase<OptionSet04> {
    public static final int Code0 = 0;

    public static final OptionSet04 Item0 = new OptionSet04(Code0);

    public static final int Code1 = 1;

    public static final OptionSet04 Item1 = new OptionSet04(Code1);

    public static final int Code2 = 2;

    public static final OptionSet04 Item2 = new OptionSet04(Code2);

    public static final int Code3 = 3;

    public static final OptionSet04 Item3 = new OptionSet04(Code3);

    public static final int Code4 = 4;

    public static final OptionSet04 Item4 = new OptionSet04(Code4);

    static {
        // Runs after the ten fields above are initialized, because static initialization follows
        // textual order; keep it last so it sees every ItemN set.
        initNames(OptionSet04.class);
    }

    /**
     * Initializes a new instance of the OptionSet04 class.
     */
    protected OptionSet04() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet04(int value) {
        super(value);
    }
}
