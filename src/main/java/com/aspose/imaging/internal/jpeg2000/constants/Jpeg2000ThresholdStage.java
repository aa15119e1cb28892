/*
 * Holds two int stage codes, 0 for threshold calculation and 1 for the final pass, and registers
 * them by name with the enum registry when the class initializes.
 */
package com.aspose.imaging.internal.jpeg2000.constants;

public final class Jpeg2000ThresholdStage extends com.aspose.imaging.system.Enum {
    public static final int THRESHOLD_CALCULATE = (int) 0;
    public static final int FINAL_PASS = (int) 1;

    static {

        register(new ThresholdConstants());
    }

    private Jpeg2000ThresholdStage() {
    }

    private static final class ThresholdConstants extends SimpleEnum {
        ThresholdConstants() {
            super(Jpeg2000ThresholdStage.class, Integer.class);
            addConstant("ThresholdCalculate", 0L);
            addConstant("FinalPass", 1L);
        }

    }
}
