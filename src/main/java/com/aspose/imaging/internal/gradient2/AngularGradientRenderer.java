/*
 * Colors points of a curved-triangle region from the interpolation color blend in the settings.
 * Points inside the inner triangle take the color that blendSegments finds at t = 1 between the
 * last two stops. Every other point gets a coverage value measured from its curve segment's corner
 * toward the base line, and blendSegments maps that value onto the full stop list.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.ColorBlend;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurvedTriangleRegion;
import com.aspose.imaging.internal.regions.CurveRegion;
import com.aspose.imaging.internal.regions.CurveSegment;

public class AngularGradientRenderer extends SegmentGradientRenderer<CurvedTriangleRegion>
{
    public AngularGradientRenderer(GradientSettings settings) {
        super(settings);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurvedTriangleRegion region) {
        ColorBlend gradient = settings.getInterpolationColors();
        ArgbColor[] colors = gradient.getColors();
        float[] positions = gradient.getPositions();
        // The two-element arrays list the last stop first, and blendSegments swaps a descending
        // pair, so t = 1 resolves against the stop with the larger position; at least two colors
        // and positions are required.
        if (region.inTriangle(x, y)) {
            return blendSegments(
            	1.0,
            	new ArgbColor[] { colors[colors.length - 1], colors[colors.length - 2] }, 
            	new float[] { positions[positions.length - 1], positions[positions.length - 2] });
        }
        return blendSegments(coverageAt(x, y, region), colors, positions);
    }

	private double coverageAt(float x, float y, CurvedTriangleRegion region) {
        PathPoint point = new PathPoint(x, y);
        CurveRegion curve = region.curve;
        CurveSegment segment = curve.findSegment(point);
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
                coverage = 1.0 - AngleUtil.distance(point, segment.corner0) / 
            		AngleUtil.distance(hit, segment.corner0);
            }
        }
		return coverage;
	}
}
