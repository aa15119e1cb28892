/*
 * Mixes three colors for each point of a curve segment: the center color, the segment's fill style
 * and its line style. A line through the point parallel to edge BC gives both the position along
 * median A and the point's place between edges AB and AC. The blend weight at that position splits
 * the center color from the two styles, and the place across the segment splits fill from line.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;

public class ThreeStopGradientRenderer extends StopGradientRenderer<CurveSegment>
{
    public ThreeStopGradientRenderer(GradientSettings settings) {
        super(settings);
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurveSegment segment) {
        PathPoint point = new PathPoint(x, y);
        Ray ray = Ray.parallelThrough(segment.edgeBC, point);
        PathPoint hitMedianA = ray.intersect(segment.medianA);
        if (hitMedianA == null) {
            return null;
        }
        double position = AngleUtil.distance(hitMedianA, segment.corner0) / segment.medianLengthA;
        PathPoint hitEdgeB = ray.intersect(segment.edgeAB);
        PathPoint hitEdgeC = ray.intersect(segment.edgeAC);
        if (hitEdgeB != null && hitEdgeC != null) {
            // fillShare is 1 at the edge-AB hit and 0 at the edge-AC hit; a point 2 units from the
            // AB hit on an 8-unit crossing gives fillShare 0.75 and lineShare 0.25.
            double fillShare = 1.0 - AngleUtil.distance(hitEdgeB, point) / AngleUtil.distance(hitEdgeB, hitEdgeC);
            double lineShare = 1.0 - fillShare;
            for (int i = positions.length - 1; i > 0; i--) {
                float w0 = weights[i - 1];
                float w1 = weights[i];
                float p0 = positions[i - 1];
                float p1 = positions[i];
                // The swap keeps each weight paired with its position, so interpolate always
                // receives an ascending interval.
                if (p0 > p1) {
                    float swapWeight = w0;
                    w0 = w1;
                    w1 = swapWeight;
                    float swapPos = p0;
                    p0 = p1;
                    p1 = swapPos;
                }
                if (p0 <= position && position <= p1) {
                    ArgbColor inverse = blendInverseColor(position, settings.getCenterColor(), p0, p1, w0, w1);
                    ArgbColor fill = scaleColor(blendColor(position, segment.fillStyle, p0, p1, w0, w1), fillShare);
                    ArgbColor line = scaleColor(blendColor(position, segment.lineStyle, p0, p1, w0, w1), lineShare);
                    // makeColor clamps the sums of the three scaled colors, and the result is
                    // opaque.
                    return makeColor(255, 
						(inverse.getR() & 0xFF) + (fill.getR() & 0xFF) + (line.getR() & 0xFF), 
						(inverse.getG() & 0xFF) + (fill.getG() & 0xFF) + (line.getG() & 0xFF), 
						(inverse.getB() & 0xFF) + (fill.getB() & 0xFF) + (line.getB() & 0xFF));
                }
            }
            return ArgbColor.fromArgb(0);
        }
        // Reached when the parallel line misses edge AB or edge AC.
        return null;
    }
}
