/*
 * Colors a point of a curve segment by where it falls along median A, using one 256-level ramp per
 * adjacent pair of interpolation colors. A line through the point parallel to edge BC meets median
 * A, and the hit's distance from corner0 over the median length gives t, which segmentColorAt maps
 * onto the ramps.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.Ray;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;

import java.util.List;

public class SegmentedGradientRenderer extends SegmentGradientRenderer<CurveSegment> {
    /**
     * Built once from the interpolation colors; subclasses pass this list to segmentColor.
     */
    protected List<ArgbColor[]> segments;

    public SegmentedGradientRenderer(GradientSettings settings) {
        super(settings);
        segments = buildSegments(settings.getInterpolationColors().getColors());
    }

    @Override
    public ArgbColor colorAt(float x, float y, CurveSegment segment) {
        PathPoint point = new PathPoint(x, y);
        float[] positions = settings.getInterpolationColors().getPositions();
        return segmentColor(segment, point, segments, positions, true);
    }

    protected ArgbColor segmentColor(CurveSegment segment, PathPoint point, List<ArgbColor[]> segmentList, float[] positions, boolean reversed) {
        PathPoint hit = Ray.parallelThrough(segment.edgeBC, point).intersect(segment.medianA);
        if (hit == null) {
            return null;
        }
        double t = AngleUtil.distance(hit, segment.corner0) / segment.medianLengthA;
        // Reversing puts t = 1 at corner0 and t = 0 at the far end of the median.
        if (reversed) {
            t = 1.0 - t;
        }
        return segmentColorAt(t, segmentList, positions);
    }
}
