/*
 * Long codes for subfile kinds, registered through the base Enum's register call with Long.class
 * to match the long fields when the class first initializes.
 */
package com.aspose.imaging.fileformats.tiff.enums;

public final class TiffNewSubFileTypes extends com.aspose.imaging.system.Enum {
    public static final long FileTypeDefault = 0;
    /**
     * ReducedImage, Page and Mask occupy the single bits 1, 2 and 4, while FileTypeLast is 5, the
     * sum of 1 and 4; FileTypeDefault 0 sets no bit.
     */
    public static final long FileTypeReducedImage = 1;
    public static final long FileTypePage = 2;
    public static final long FileTypeMask = 4;
    public static final long FileTypeLast = 5;

    static {
        register(new TiffNewSubFileTypesRegistry());
    }

    private static final class TiffNewSubFileTypesRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
        TiffNewSubFileTypesRegistry() {
            super(TiffNewSubFileTypes.class, Long.class);
            addConstant("FileTypeDefault", FileTypeDefault);
            addConstant("FileTypeReducedImage", FileTypeReducedImage);
            addConstant("FileTypePage", FileTypePage);
            addConstant("FileTypeMask", FileTypeMask);
            addConstant("FileTypeLast", FileTypeLast);
        }
    }

    private TiffNewSubFileTypes() {
    }
}
