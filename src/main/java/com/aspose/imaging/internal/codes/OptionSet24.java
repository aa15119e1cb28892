package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.internal.enums.EnumBase;

/**
 * Flag values; the codes are powers of two.
 */
@TypeAttribute
public final class OptionSet24 extends EnumBase<OptionSet24> {
    public static final int Code0 = 0;
    public static final OptionSet24 Item0 = new OptionSet24(Code0);

    public static final int Code1 = 1;
    public static final OptionSet24 Item1 = new OptionSet24(Code1);

    public static final int Code2 = 2;
    public static final OptionSet24 Item2 = new OptionSet24(Code2);

    /**
     * The code numbers are not contiguous, so each ItemN takes the code of its own number, not its
     * position. Item4 is the fourth item but carries code 4.
     */
    public static final int Code4 = 4;
    public static final OptionSet24 Item4 = new OptionSet24(Code4);

    public static final int Code8 = 8;
    public static final OptionSet24 Item8 = new OptionSet24(Code8);

    static {
        // This must stay after Item8. Java runs static initializers in text order, so any item
        // declared after this block would be null when initNames runs.
        initNames(OptionSet24.class);
    }

    /**
     * Initializes a new instance of the OptionSet24 class.
     */
    public OptionSet24() {
    }

    /**
     * Initializes a new instance with the given value.
     */
    protected OptionSet24(int value) {
        // Only the named items above create instances with a chosen code.
        super(value);
    }
}
