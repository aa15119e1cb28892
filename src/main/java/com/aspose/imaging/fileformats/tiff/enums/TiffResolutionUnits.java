/*
 * Integer codes for resolution units, None 1, Inch 2 and Centimeter 3, registered by name through
 * the base Enum's register call when the class initializes; the private constructor blocks
 * instances.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffResolutionUnits extends com.aspose.imaging.system.Enum {
    public static final int None = 1;
    public static final int Inch = 2;
    public static final int Centimeter = 3;

    static {
        register(new TiffResolutionUnitsRegistry());
    }

    private static final class TiffResolutionUnitsRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffResolutionUnitsRegistry() {
            super(TiffResolutionUnits.class, Integer.class);
            addConstant("None", None);
            addConstant("Inch", Inch);
            addConstant("Centimeter", Centimeter);
        }
    }

    private TiffResolutionUnits() {
    }
}
