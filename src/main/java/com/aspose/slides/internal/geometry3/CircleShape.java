package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.paths.Segment;
import com.aspose.slides.internal.paths.StrokePath;

import java.util.Iterator;

/**
 * Path cap drawn as a circle
 */
abstract public class CircleShape extends PathShape {
    protected PointF2 center;
    protected PointF2 arcEnd;
    protected Intersection startIntersection;
    protected Intersection endIntersection;

    protected CircleShape(float radius,
                          StrokePath path,
                          PointF2 startPoint,
                          PointF2 endPoint,
                          PointF2 startOffset,
                          PointF2 endOffset
    ) {
        super(radius, path, startPoint, endPoint, startOffset, endOffset);
    }

    /**
     * Compute circle anchor points from the segment end; the start point is not used
     */
    protected void computeAnchors(PointF2 start, PointF2 end) {
        // Only the end point is used: the circle center sits one radius above it in y, so the end
        // lies on the circle's lower point in that frame.
        float radius = this.radius;

        float endx = end.getX();
        float endy = end.getY();

        float cx, cy;

        cx = endx;
        cy = endy - radius;

        // arcEnd is the point later used as the circle center in the line intersection test, not
        // center.
        this.arcEnd = new PointF2(endx, endy);
        this.center = new PointF2(cx, cy);
    }

    /**
     * center is read here as the top of the circle, so the curves run from it to y + 2 * radius;
     * computeAnchors must have set it first.
     */
    @Override
    public void draw() {
        // The circle is drawn as four quarter bézier curves
        // starting from its top point

        // Quarter bézier curve quality
        float quality = 0.5522848f;
        // Quater bézier curve offset
        float k = radius * quality;
        // Circle top X coordinate
        float x = center.getX();
        // Circle top Y coordinate
        float y = center.getY();
        // Move to start point
        path.moveTo(x, y);

        // Draw right upper quater of circle
        path.curveTo(x, y, x + k, y, x + radius, y + radius - k, x + radius, y + radius);
        // Draw right lower quater of circle
        path.curveTo(x + radius, y + radius, x + radius, y + radius + k, x + k, y + 2 * radius, x, y + 2 * radius);
        // Draw left lower quater of circle
        path.curveTo(x, y + 2 * radius, x - k, y + 2 * radius, x - radius, y + radius + k, x - radius, y +  radius);
        // Draw left upper quater of circle
        path.curveTo(x - radius, y + radius, x - radius, y +  radius - k, x - k, y, x, y);
    }

    /**
     * Find circle intersection with given segment
     *
     * @param outline Shape outline
     * @return Intersection
     */
    protected Intersection findCircleIntersection(Iterator<Segment> outline) {
        // Found intersection
        PointF2 intersection = null;
        // Number of iterated segments
        int i = 0;
        // Segment start point
        PointF2 start = null;
        // Segment end point
        PointF2 end;
        // Loop over all segments till intersection is not found and
        // there are segments left
        while (intersection == null && outline.hasNext()) {
            // Increment segments count
            i++;

            // Take segment end point
            end = outline.next().getEnd();

            // Intersect segment end with given line
            if (start != null) {
                // Unlike findIntersection, a null segment end is not skipped here, so every
                // segment must have an end.
                PointF2[] list = intersectCircleLine(start, end, arcEnd, radius);
                // One point is returned and it is intersection
                // 0 points returned then also NULL
                if (list.length > 0) {
                    // The last root in the array is taken, which is pr2 when two roots exist.
                    intersection = list[list.length - 1];
                    // Handle case when x,y is not defined value
                    if (java.lang.Float.isNaN(intersection.getX()) ||
                            java.lang.Float.isNaN(intersection.getX())
                            ) {
                        // Only the X coordinate is tested for NaN, as written on both sides of the
                        // condition.
                        intersection = null;
                    }
                }
            }

            // Turn segment end to start
            start = end;
        }

        // Return result
        return new Intersection(intersection, intersection == null ? i : i - 1);
    }

    private static PointF2[] intersectCircleLine(PointF2 lineA, PointF2 lineB, PointF2 circleCoord, float radius){
        // Direction of the line
        float dx = lineB.getX() - lineA.getX();
        float dy = lineB.getY() - lineA.getY();

        // Vector from (x1, y1) to circle center (cx, cy)
        float f_x = circleCoord.getX() - lineA.getX();
        float f_y = circleCoord.getY() - lineA.getY();

        // Standard quadratic equation coefficients
        float a = dx * dx + dy * dy;
        // b is taken with the opposite sign of the usual form, which is why the points below
        // subtract the root along the direction.
        float b = dx * f_x + dy * f_y;
        float c = f_x * f_x + f_y * f_y - radius * radius;

        // Calculate discriminant
        float discrim = (b / a) * (b / a) - c / a;

        // No intersection if discriminant value less than 0
        if (discrim < 0) {
            return new PointF2[0];
        }

        //Two roots of quadratic equation
        float r1 = -(b / a) + (float) Math.sqrt(discrim);
        float r2 = -(b / a) - (float) Math.sqrt(discrim);

        // Only roots within 0..1 along the segment are kept, so points lie on the segment.
        PointF2 pr1 = new PointF2(lineA.getX() - r1 * dx, lineA.getY() - r1 * dy);
        boolean in1 = r1 <= 0 && r1 >= -1;
        // If discriminant value is 0 then at most one root is valid
        if (discrim == 0) {
            return in1 ? new PointF2[] { pr1 } : new PointF2[0];
        }

        // Else up to two roots are valid
        PointF2 pr2 = new PointF2(lineA.getX() - r2 * dx, lineA.getY() - r2 * dy);
        boolean in2 = r2 <= 0 && r2 >= -1;

        if (in1 && in2) {
            return new PointF2[] { pr1, pr2 };
        }
        if (in1) {
            return new PointF2[] { pr1 };
        }
        if (in2) {
            return new PointF2[] { pr2 };
        }
        return new PointF2[0];
    }
}
