/*
 * Shades a curved-triangle region by mixing the settings' center color with the fill style of the
 * curve segment under each point. Points in the inner triangle get the center color unchanged.
 * Elsewhere a coverage value, 1 at the segment corner and 0 at the base line, weights center color
 * against fill style channel by channel, and the result is always opaque.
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

public class ColorBlendRenderer extends GradientRendererBase<CurvedTriangleRegion>
{
    public ColorBlendRenderer(GradientSettings settings) {
        super(settings);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurvedTriangleRegion region) {
        if (region.inTriangle(x, y)) {
            return settings.getCenterColor();
        }
        PathPoint point = new PathPoint(x, y);
        CurveRegion curve = region.curve;
        CurveSegment segment = curve.findSegment(point);
        // Coverage is 1 on the corner or when the ray from the corner never meets the base line,
        // otherwise 1 minus the point's share of the corner-to-base-line distance.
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
        // blendChannel clamps coverage to [0, 1]; at coverage 0.25 a center red of 200 and a fill
        // red of 40 give 200 * 0.25 + 40 * 0.75 = 80.
        int channel1 = blendChannel(settings.getCenterColor().getR(), segment.fillStyle.getR(), coverage);
        int channel2 = blendChannel(settings.getCenterColor().getG(), segment.fillStyle.getG(), coverage);
        int channel3 = blendChannel(settings.getCenterColor().getB(), segment.fillStyle.getB(), coverage);
        int channel0 = blendChannel(settings.getCenterColor().getA(), segment.fillStyle.getA(), coverage);
        return ArgbColor.fromArgb(255, channel1, channel2, channel3);
    }
}
