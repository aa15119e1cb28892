/*
 * Three image kinds, Unknown (0), Bitmap (1) and Metafile (2), held as int fields and registered
 * with the Enum base as matching name/value pairs; Unknown takes the zero value.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class ImageKind extends Enum {
    private ImageKind() {
    }

    static {
        register(new ImageKindValues());
    }

    private static final class ImageKindValues extends SimpleEnum {
        ImageKindValues() {
            super(ImageKind.class, Integer.class);
            addConstant("Unknown", 0l);
            addConstant("Bitmap", 1l);
            addConstant("Metafile", 2l);
        }
    }

    public static final int Unknown = 0;
    public static final int Bitmap = 1;
    public static final int Metafile = 2;
}
