package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils;

/**
 * Creates an instance of the ColorTransform class for a specific transformation type.
 */
class ColorTransformFactory {
    /**
     * Creates an instance of the ColorTransform class for a specific transformation type
     * and profile data.
     *
     * @param type Transformation type.
     * @param data Profile data.
     * @return Instance of the ColorTransform class.
     */
    public static ColorTransform createTransform(int type, IccTag data) {
        // The case values match ProcessElementType: 6 is Monochrome, 0 is matrixTrc, 1 and 2 are
        // the 3- and 4-channel CLUT types; any other value is rejected.
        switch (type) {
            case 6:
                return new GrayTrcTransform();

            case 0:
                return new MatrixTrcTransform();

            // Falls through so the 3- and 4-channel lookup types share the same LUT transform.
            case 1:

            case 2:
                // A tag that is not LUT data leaves the transform without data, and that is
                // reported only when it is initialized.
                return new LutTransform(data);

            default:
                throw new NotSupportedException(StringUtils.format("Not supported transformation type: {0}",
                        new Object[]{type}));
        }
    }
}
