/*
 * Defines the two rendering modes as int constants and registers the names Pdf and Gdi for them
 * with the library's enum registry.
 */
package com.aspose.imaging.internal.rasterizer;

public final class RasterizationEngine extends com.aspose.imaging.system.Enum {

    public static final int pdf = 0;
    public static final int gdi = 1;

    // Register the enum
    static {
        // Registration runs when the class is first initialized; the values 0 and 1 registered
        // below must match the pdf and gdi constants.
        com.aspose.imaging.system.Enum.register(new ModeRegistry());
    }

    private RasterizationEngine() { }

    private static final class ModeRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        ModeRegistry() {
            super(RasterizationEngine.class, Integer.class);
            addConstant("Pdf", 0L);
            addConstant("Gdi", 1L);
        }
    }
}
