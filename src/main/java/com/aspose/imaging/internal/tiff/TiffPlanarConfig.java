/*
 * Integer constants for TIFF sample layout, registered at class load; TiffDirectory defaults to 1,
 * matching CHUNKY, and accepts RGB and CMYK images only with that value.
 */
package com.aspose.imaging.internal.tiff;

public final class TiffPlanarConfig extends com.aspose.imaging.system.Enum {
    public static final int CHUNKY = 1;
    public static final int PLANAR = 2;

    private TiffPlanarConfig() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new Values());
    }

    private static final class Values extends com.aspose.imaging.system.Enum.SimpleEnum {
        Values() {
            super(TiffPlanarConfig.class, Integer.class);
            addConstant("Chunky", 1L);
            addConstant("Planar", 2L);
        }
    }
}
