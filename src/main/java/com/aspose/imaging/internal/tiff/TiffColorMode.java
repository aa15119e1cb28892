/*
 * Integer constants for a TIFF color mode, registered with the shared Enum registry at class load
 * through a SimpleEnum whose names map to the same numbers as the constants.
 */
package com.aspose.imaging.internal.tiff;

public final class TiffColorMode extends com.aspose.imaging.system.Enum {

    private TiffColorMode() {
    }

    public static final int NONE = 0;
    public static final int GRAYSCALE = 1;
    public static final int BLACK_AND_WHITE = 2;

    static {
        com.aspose.imaging.system.Enum.register(new Values());
    }

    private static final class Values extends com.aspose.imaging.system.Enum.SimpleEnum {
        Values() {
            super(TiffColorMode.class, Integer.class);
            addConstant("None", 0L);
            addConstant("Grayscale", 1L);
            addConstant("BlackAndWhite", 2L);
        }
    }
}
