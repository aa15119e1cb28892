/*
 * Integer constants for how alpha is stored, registered by name through the base Enum's register
 * call when the class first initializes; the private constructor keeps the class a holder of
 * constants only.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffAlphaStorage extends com.aspose.imaging.system.Enum {
    public static final int Unspecified = 0;
    public static final int Associated = 1;
    public static final int Unassociated = 2;

    static {
        register(new TiffAlphaStorageRegistry());
    }

    private static final class TiffAlphaStorageRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffAlphaStorageRegistry() {
            super(TiffAlphaStorage.class, Integer.class);
            addConstant("Unspecified", Unspecified);
            addConstant("Associated", Associated);
            addConstant("Unassociated", Unassociated);
        }
    }

    private TiffAlphaStorage() {
    }
}
