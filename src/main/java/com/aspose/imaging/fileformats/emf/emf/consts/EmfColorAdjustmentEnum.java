/*
 * Defines the color-adjustment attribute values, negative (1) and log filter (2), and registers
 * them through a nested SimpleEnum.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Class EmfColorAdjustmentEnum enum describes the color adjustment attributes
 */
public final class EmfColorAdjustmentEnum extends Enum {
    /**
     * Negative
     */
    public static final int CA_NEGATIVE = 1;
    /**
     * Log_filter
     */
    public static final int CA_LOG_FILTER = 2;

    static {
        register(new ColorAdjustmentConstants());
    }

    private EmfColorAdjustmentEnum() {

    }

    /**
     * Holds the name-to-value pairs handed to register; it is created only once, in the static
     * block.
     */
    private static final class ColorAdjustmentConstants extends Enum.SimpleEnum {
        ColorAdjustmentConstants() {
            // Integer.class matches the int constants, and each name string repeats its field
            // name.
            super(EmfColorAdjustmentEnum.class, Integer.class);
            addConstant("CA_NEGATIVE", CA_NEGATIVE);
            addConstant("CA_LOG_FILTER", CA_LOG_FILTER);
        }
    }
}
