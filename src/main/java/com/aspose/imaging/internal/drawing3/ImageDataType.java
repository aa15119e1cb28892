/*
 * Int codes for image data kinds (0 unknown, 1 bitmap, 2 metafile), registered as a simple,
 * non-flag enum under prefixed names; no instances can be created.
 */
package com.aspose.imaging.internal.drawing3;

public final class ImageDataType extends com.aspose.imaging.system.Enum {
    public static final int Unknown = 0;
    public static final int Bitmap = 1;
    public static final int Metafile = 2;

    static {
        com.aspose.imaging.system.Enum.register(new SimpleEnum(ImageDataType.class, Integer.class) {
            {
                addConstant("ImageDataTypeUnknown", Unknown);
                addConstant("ImageDataTypeBitmap", Bitmap);
                addConstant("ImageDataTypeMetafile", Metafile);
            }
        });
    }

    private ImageDataType() {
    }
}
