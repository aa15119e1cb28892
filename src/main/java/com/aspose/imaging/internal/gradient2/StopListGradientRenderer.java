/*
 * Colors a point of a curve segment from the blend-factor ramps, measuring the position along
 * median A and inverting it so that corner0 sits at 1 and the far end of the median at 0.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;

import java.util.List;

public class StopListGradientRenderer extends StopGradientRenderer<CurveSegment> {
    /**
     * Built by the field initializer after the parent constructor has read positions and weights.
     */
    private List<ArgbColor[]> segments = buildStopSegments();

    public StopListGradientRenderer(GradientSettings settings) {
        super(settings);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurveSegment segment) {
        PathPoint point = new PathPoint(x, y);
        PathPoint hit = Ray.parallelThrough(segment.edgeBC, point).intersect(segment.medianA);
        if (hit == null) {
            return null;
        }
        double position = 1.0 - AngleUtil.distance(hit, segment.corner0) / segment.medianLengthA;
        return stopColorAt(segments, segment, position);
    }
}
