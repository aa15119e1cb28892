/*
 * Integer constants for how palette indices are treated during conversion: ignored, converted by
 * color to the destination palette, or handled by a custom converter. PackedIndexConverter picks
 * its table-building branch by comparing against these values.
 */
package com.aspose.imaging.internal.bytes;

public final class PaletteMode extends com.aspose.imaging.system.Enum {
    /**
     * Ignore destination color palette
     */
    public static final int paletteIgnore = 0;

    /**
     * Convert colors to the destination palette
     */
    public static final int paletteConversion = 1;

    /**
     * Use a custom converter
     */
    public static final int customConverter = 2;

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(PaletteMode.class, Integer.class) {
            {
                addConstant("PaletteIgnore", 0L);
                addConstant("PaletteConversion", 1L);
                addConstant("CustomConverter", 2L);
            }
        });
    }

    private PaletteMode() {
    }
}
