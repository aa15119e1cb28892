/*
 * Defines int constants for image kinds and, in a static block, registers the same values under
 * display names, such as 1 as "Jpeg". The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.system.Enum;

public final class ImageKind extends Enum {
    public static final int UNKNOWN = 0;

    public static final int JPEG = 1;

    public static final int BITMAP = 2;

    /**
     * The codes skip 3, going from 2 straight to 4.
     */
    public static final int LAYER = 4;

    public static final int ROLLEI = 5;

    static {
        register(new ImageKindValues());
    }

    private ImageKind() {
    }

    private static final class ImageKindValues extends SimpleEnum {
        ImageKindValues() {
            super(ImageKind.class, Integer.class);
            addConstant("Unknown", 0L);
            addConstant("Jpeg", 1L);
            addConstant("Bitmap", 2L);
            addConstant("Layer", 4L);
            addConstant("Rollei", 5L);
        }
    }
}
