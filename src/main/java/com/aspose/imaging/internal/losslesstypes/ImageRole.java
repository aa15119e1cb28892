/*
 * Declares integer constants for the five image roles of lossless decoding, plus NB. A static
 * block registers each with its display name in the Enum base class through a SimpleEnum
 * descriptor.
 */
package com.aspose.imaging.internal.losslesstypes;

import com.aspose.imaging.system.Enum;

public final class ImageRole extends Enum {
    public static final int ARGB = 0;
    public static final int ENTROPY = 1;
    public static final int PREDICTOR = 2;
    public static final int COLOR_TRANSFORM = 3;
    public static final int COLOR_INDEXING = 4;

    /// <summary>
    /// Total number of image roles.
    /// </summary>
    public static final int NB = 5;

    static {
        register(new ImageRoleInfo());
    }

    /**
     * Private, so the class cannot be instantiated and callers use the int constants directly.
     */
    private ImageRole() {
    }

    private static final class ImageRoleInfo extends SimpleEnum {
        ImageRoleInfo() {
            super(ImageRole.class, Integer.class);
            addConstant("Argb", ARGB);
            addConstant("Entropy", ENTROPY);
            addConstant("Predictor", PREDICTOR);
            addConstant("ColorTransform", COLOR_TRANSFORM);
            addConstant("ColorIndexing", COLOR_INDEXING);
            addConstant("Nb", NB);
        }
    }
}
