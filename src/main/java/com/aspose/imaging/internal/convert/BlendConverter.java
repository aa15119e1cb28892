/*
 * Builds a ColorBlend from a Blend by giving the result new factor and position arrays and copying
 * the blend's values into them.
 */
package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Blend;
import com.aspose.imaging.internal.graphics2.ColorBlend;

public final class BlendConverter {
    public static ColorBlend toColorBlend(Blend blend) {
        ColorBlend result = new ColorBlend();
        float[] blendFactors = blend.getFactors();
        float[] blendPositions = blend.getPositions();

        // Each array takes its own source length, so any lengths are copied as they stand.
        result.setFactors(new float[blendFactors.length]);
        result.setPositions(new float[blendPositions.length]);

        System.arraycopy(blendFactors, 0, result.getFactors(), 0, blendFactors.length);
        System.arraycopy(blendPositions, 0, result.getPositions(), 0, blendPositions.length);

        return result;
    }

    private BlendConverter() {
    }
}
