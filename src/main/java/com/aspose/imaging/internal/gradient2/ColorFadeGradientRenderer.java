/*
 * Colors a point in a curve segment by its distance along median A from corner0, reading the
 * result from a ramp with 256 levels between the settings' center color and the first of the given
 * colors.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;

public class ColorFadeGradientRenderer extends GradientRendererBase<CurveSegment>
{
    /**
     * Built once in the constructor from the center color to colors[0], so colors must hold at
     * least one entry.
     */
    private ArgbColor[] lookup;

    public ColorFadeGradientRenderer(GradientSettings settings, ArgbColor[] colors) {
        super(settings);
        lookup = buildSegment(settings.getCenterColor(), colors[0]);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurveSegment segment) {
        PathPoint point = new PathPoint(x, y);
        // A line through the point parallel to edge BC meets median A; when there is no meeting
        // point the method returns null instead of a color.
        PathPoint hit = Ray.parallelThrough(segment.edgeBC, point).intersect(segment.medianA);
        if (hit == null) {
            return null;
        }
        // Fraction of the median covered from corner0, 0 at the corner and 1 at the far end;
        // pickStop clamps it to [0, 1].
        double position = AngleUtil.distance(hit, segment.corner0) / segment.medianLengthA;
        return pickStop(lookup, position);
    }
}
