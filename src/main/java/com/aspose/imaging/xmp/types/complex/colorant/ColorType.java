/*
 * Declares the two color-type codes, Process as 1 and Spot as 2, and registers them by name in the
 * library's enum registry when the class loads.
 */
package com.aspose.imaging.xmp.types.complex.colorant;

public final class ColorType extends com.aspose.imaging.system.Enum {
    static {
        com.aspose.imaging.system.Enum.register(new ColorTypeSimpleEnum());
    }

    public static final int Process = 1;
    public static final int Spot = 2;

    /**
     * Private, so the class only serves as a holder of constants.
     */
    private ColorType() {
    }

    private static final class ColorTypeSimpleEnum extends com.aspose.imaging.system.Enum.SimpleEnum {
        ColorTypeSimpleEnum() {
            super(ColorType.class, Integer.class);
            addConstant("Process", 1L);
            addConstant("Spot", 2L);
        }
    }
}
