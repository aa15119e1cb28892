/*
 * Integer constants for the TIFF ink set tag, registered at class load; TiffDirectory requires the
 * value 1, matching CMYK here, before it treats a separated image as supported.
 */
package com.aspose.imaging.internal.tiff;

public final class TiffInkSet extends com.aspose.imaging.system.Enum {
    public static final int CMYK = 1;
    public static final int NOT_CMYK = 2;

    static {
        com.aspose.imaging.system.Enum.register(new Values());
    }

    private TiffInkSet() {
    }

    private static final class Values extends com.aspose.imaging.system.Enum.SimpleEnum {
        Values() {
            super(TiffInkSet.class, Integer.class);
            addConstant("Cmyk", 1L);
            addConstant("NotCmyk", 2L);
        }
    }
}
