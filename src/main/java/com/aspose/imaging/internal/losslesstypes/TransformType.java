/*
 * Declares integer constants 0 to 3 for the four lossless transform kinds. Each is registered with
 * a display name in the Enum base class when the class initialises.
 */
package com.aspose.imaging.internal.losslesstypes;

import com.aspose.imaging.system.Enum;

public final class TransformType extends Enum {
    public static final int PREDICTOR_TRANSFORM = 0;
    public static final int COLOR_TRANSFORM_TYPE = 1;
    public static final int SUBTRACT_GREEN = 2;
    public static final int COLOR_INDEXING_TRANSFORM = 3;

    static {
        register(new TransformTypeInfo());
    }

    /**
     * Private, because the class only carries constants and their registration.
     */
    private TransformType() {
    }

    private static final class TransformTypeInfo extends SimpleEnum {
        TransformTypeInfo() {
            super(TransformType.class, Integer.class);
            addConstant("PredictorTransform", PREDICTOR_TRANSFORM);
            addConstant("ColorTransform", COLOR_TRANSFORM_TYPE);
            addConstant("SubtractGreen", SUBTRACT_GREEN);
            addConstant("ColorIndexingTransform", COLOR_INDEXING_TRANSFORM);
        }
    }
}
