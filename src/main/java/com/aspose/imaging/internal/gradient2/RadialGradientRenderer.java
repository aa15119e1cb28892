/*
 * Colors a curved-triangle region with the settings' blend factors and positions. Points in the
 * inner triangle get the center color scaled by the weight at position 0 and made opaque. Every
 * other point takes a coverage value running from the segment corner to the base line, which
 * stopColorAt looks up in ramps mixed from the center color and the first surround color.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurvedTriangleRegion;
import com.aspose.imaging.internal.regions.CurveRegion;
import com.aspose.imaging.internal.regions.CurveSegment;

import java.util.List;

public class RadialGradientRenderer extends StopGradientRenderer<CurvedTriangleRegion>
{
    /**
     * Built by the field initializer, which runs after the parent constructor has already read
     * positions and weights.
     */
    private List<ArgbColor[]> segments = buildStopSegments();

    public RadialGradientRenderer(GradientSettings settings) {
        super(settings);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurvedTriangleRegion region) {
        if (region.inTriangle(x, y)) {
            // blendColor at t = 0 scales by interpolate(0, positions[0], positions[1], weights[0],
            // weights[1]); when positions[0] is 0, both branches of interpolate give weights[0].
            ArgbColor inner = blendColor(0.0, settings.getCenterColor(), positions[0], positions[1], weights[0], weights[1]);
            return ArgbColor.fromArgb(255, inner.getR() & 0xFF, inner.getG() & 0xFF, inner.getB() & 0xFF);
        }
        PathPoint point = new PathPoint(x, y);
        CurveRegion curve = region.curve;
        CurveSegment segment = curve.findSegment(point);
        double coverage = coverageOf(point, curve, segment);
        return stopColorAt(segments, segment, coverage);
    }

    // 1 at the segment's corner, falling towards 0 where the ray from the corner meets the base line.
    private double coverageOf(PathPoint point, CurveRegion curve, CurveSegment segment) {
        double coverage;
        if (segment.corner0.equals(point)) {
            coverage = 1.0;
        }
        else {
            PathPoint hit = new Ray(segment.corner0, point).intersect(curve.baseLine);
            if (hit == null) {
                coverage = 1.0;
            }
            else {
                coverage = 1.0 - AngleUtil.distance(point, segment.corner0) / AngleUtil.distance(hit, segment.corner0);
            }
        }
        return coverage;
    }
}
