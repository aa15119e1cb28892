/*
 * Integer codes for sample layout, Contiguous 1 or Separate 2, registered by name through the base
 * Enum's register call when the class first initializes, with no constant for 0.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffPlanarConfigs extends com.aspose.imaging.system.Enum {
    public static final int Contiguous = 1;
    public static final int Separate = 2;

    static {
        register(new TiffPlanarConfigsRegistry());
    }

    private static final class TiffPlanarConfigsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffPlanarConfigsRegistry() {
            super(TiffPlanarConfigs.class, Integer.class);
            addConstant("Contiguous", Contiguous);
            addConstant("Separate", Separate);
        }
    }

    private TiffPlanarConfigs() {
    }
}
