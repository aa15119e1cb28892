/*
 * Integer constants for sample rounding in point transforms, Extrapolate 0 and Truncate 1. Both
 * are registered with Enum when the class is initialized.
 */
package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.system.Enum;

/**
 * Defines different sample rounding modes for point transforms.
 */
public final class SampleRoundingMode extends Enum {
    /**
     * Private constructor, so only the constants are used.
     */
    private SampleRoundingMode() {
    }

    /**
     * Point Transform: Extrapolate.
     */
    public static final int Extrapolate = 0;

    /**
     * Point Transform: Truncate
     */
    public static final int Truncate = 1;

    static {
        Enum.register(new SampleRoundingModeEnumInfo());
    }

    /**
     * Registers both names with Integer as the underlying type.
     */
    private static final class SampleRoundingModeEnumInfo extends SimpleEnum {
        SampleRoundingModeEnumInfo() {
            super(SampleRoundingMode.class, Integer.class);
            addConstant("Extrapolate", Extrapolate);
            addConstant("Truncate", Truncate);
        }
    }
}
