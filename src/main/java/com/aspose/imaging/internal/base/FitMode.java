/*
 * Defines a two-valued enumeration on EnumBase with ZERO (0) and ONE (1), whose names initNames
 * registers in the static initializer; DrawingState keeps one as its fit mode.
 */
package com.aspose.imaging.internal.base;

import com.aspose.imaging.internal.enums.EnumBase;

public final class FitMode extends EnumBase<FitMode> {
    public static final int ZERO_VALUE = 0;
    public static final FitMode ZERO = new FitMode(ZERO_VALUE);
    public static final int ONE_VALUE = 1;
    public static final FitMode ONE = new FitMode(ONE_VALUE);

    static {
        initNames(FitMode.class);
    }

    public FitMode() {
    }

    protected FitMode(int enumValue) {
        super(enumValue);
    }
}
