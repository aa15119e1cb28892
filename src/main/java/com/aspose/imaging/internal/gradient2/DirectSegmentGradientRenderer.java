/*
 * Segmented renderer that reads the stop ramps along the median's own direction, without inverting
 * the position.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;

public class DirectSegmentGradientRenderer extends SegmentedGradientRenderer
{
    public DirectSegmentGradientRenderer(GradientSettings settings) {
        super(settings);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurveSegment segment) {
        PathPoint point = new PathPoint(x, y);
        float[] positions = settings.getInterpolationColors().getPositions();
        // Passing false keeps t as the distance fraction from corner0, so corner0 maps to position
        // 0 rather than to 1 as in the parent class.
        return segmentColor(segment, point, segments, positions, false);
    }
}
