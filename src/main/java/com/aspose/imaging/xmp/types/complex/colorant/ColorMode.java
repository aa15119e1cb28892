/*
 * Declares the three color-mode codes as int constants and registers them, with their names, in
 * the library's enum registry when the class loads.
 */
package com.aspose.imaging.xmp.types.complex.colorant;

public final class ColorMode extends com.aspose.imaging.system.Enum {
    static {
        com.aspose.imaging.system.Enum.register(new ColorModeSimpleEnum());
    }

    public static final int Cmyk = 1;
    public static final int Rgb = 2;
    public static final int Lab = 3;

    private ColorMode() {
    }

    /**
     * Maps each numeric value to a constant name; the values 1, 2 and 3 match the public fields
     * above.
     */
    private static final class ColorModeSimpleEnum extends com.aspose.imaging.system.Enum.SimpleEnum {
        ColorModeSimpleEnum() {
            super(ColorMode.class, Integer.class);
            addConstant("", 1L);
            addConstant("Rgb", 2L);
            addConstant("", 3L);
        }
    }
}
