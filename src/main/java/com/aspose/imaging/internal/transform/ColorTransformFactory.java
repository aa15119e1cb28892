/*
 * Maps the numeric stage chosen by ColorTransform.create to a concrete transform, and only the LUT
 * transform receives the two tags.
 */
package com.aspose.imaging.internal.transform;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.icctags.IccTag;

final class ColorTransformFactory {
    /**
     * Stages 1 and 2 produce the same LUT transform; any number other than 0, 1, 2 or 6 raises
     * NotSupportedException.
     */
    public static ColorTransform create(int mtxstage, IccTag lut0, IccTag lut1) {
        switch (mtxstage) {
            case 0: {
                return new MatrixColorTransform();
            }
            case 1:
            case 2: {
                return new LutColorTransform(lut0, lut1);
            }
            case 6: {
                return new GrayColorTransform();
            }
            default:
                throw new NotSupportedException(StringUtils2.format("Not supported transformation type: {0}", new Object[] {mtxstage}));
        }
    }

    private ColorTransformFactory() {
    }
}
