/*
 * Four values, codes 0 to 3, each with an int constant and one shared instance created from it
 * during class loading.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

public final class OptionSet08 extends EnumBase<OptionSet08> {
    public static final int Code0 = 0;

    public static final OptionSet08 Item0 = new OptionSet08(Code0);

    public static final int Code1 = 1;

    public static final OptionSet08 Item1 = new OptionSet08(Code1);

    public static final int Code2 = 2;

    public static final OptionSet08 Item2 = new OptionSet08(Code2);

    public static final int Code3 = 3;

    public static final OptionSet08 Item3 = new OptionSet08(Code3);

    static {
        // Must stay below the field declarations: static setup runs top to bottom, so here all
        // four ItemN fields already hold their instances.
        initNames(OptionSet08.class);
    }

    /**
     * Initializes a new instance of the OptionSet08 class.
     */
    protected OptionSet08() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet08(int value) {
        super(value);
    }
}
