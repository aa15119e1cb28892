package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.paths.Segment;
import com.aspose.slides.internal.paths.StrokePath;

import java.util.Iterator;

/**
 * Path cap built from a rectangle across the segment end
 */
abstract public class LineCap extends PathShape {
    protected PointF2 corner1;
    protected PointF2 corner2;
    protected PointF2 corner3;
    protected PointF2 corner4;
    protected Intersection leftIntersection;
    protected Intersection rightIntersection;

    protected LineCap(float radius,
                      StrokePath path,
                      PointF2 startPoint,
                      PointF2 endPoint,
                      PointF2 startOffset,
                      PointF2 endOffset
    ) {
        super(radius, path, startPoint, endPoint, startOffset, endOffset);
    }

    /**
     * Compute line cap rectangle corner coordinates
     *
     * @param start Segment start
     * @param end Segment end
     */
    protected void computeCorners(PointF2 start, PointF2 end) {
        // The half width is 0.75 of the radius, so a radius of 4 gives a cap rectangle 6 wide.
        float halfw = this.radius * 1.5f / 2;
        float x1 = 0;
        float x2 = 0;
        float x21 = 0;
        float x22 = 0;
        float y1 = 0;
        float y2 = 0;
        float y21 = 0;
        float y22 = 0;
        // Line cap length
        float length = 0;
        // Corner offsets
        float offsetX, offsetY;
        // Lines joint coordinates
        float x, y;
        // Corner shift angle sin and cos
        float cos, sin;

        // Absolute coordinate differences between segment ends
        float dy = Math.abs(start.getY() - end.getY());
        // Differences are absolute, so sin and cos are both non-negative; the direction is
        // restored by the comparisons below. Equal points give length 0 and NaN.
        float dx = Math.abs(start.getX() - end.getX());
        length = (float) Math.sqrt(dx * dx + dy * dy);

        // Compute cos and sinus for the rectangle side rotation angle
        sin = dy / length;
        cos = dx / length;

        // Find rectangle top side offset, scale it and find its relevant
        // X and Y coordinate offsets
        offsetX = halfw * cos;
        offsetY = halfw * sin;

        // Compute end cap segment ends coordinates. This
        // coordinates will move to opposite sides depending
        // on cap side and then start and end
        x = end.getX();
        y = end.getY();

        // x1,y1 lies back toward the start from the end point, x2,y2 beyond it, each half width
        // away along the segment.
        x1 = start.getX() < end.getX() ? x - offsetX : x + offsetX;
        y1 = start.getY() < end.getY() ? y - offsetY : y + offsetY;
        x2 = start.getX() < end.getX() ? x + offsetX : x - offsetX;
        y2 = start.getY() < end.getY() ? y + offsetY : y - offsetY;

        // Find rectangle left side and compute its coordinates

        // Vector from rectangle right side end to lines joint point
        PointF2 v = new PointF2(x - x1, y - y1);
        // Perpendicular to that vector
        PointF2 normal = v.getY() == 0 ? new PointF2((-v.getY() / v.getX()), 1) :
                new PointF2(1, -v.getX() / v.getY());

        // Scale the perpendicular to half of the cap width
        float half = halfw;
        normal = LineCap.scaleToLength(normal, half);
        // Only magnitudes are kept; the sign of each corner offset comes from the quadrant of v
        // below.
        float offX = Math.abs(normal.getX());
        float offY = Math.abs(normal.getY());

        // Compute rectangle corner coordinates
        // 1st and 3rd depend on conditions
        // 2nd and 4th are computed by simple transformation of 1st and 3rd
        if (v.getX() > 0) {
            if (v.getY() > 0) {
                corner1 = new PointF2(x1 - offX, y1 + offY);
                corner2 = new PointF2(x2 - offX, y2 + offY);
                corner3 = new PointF2(x1 + offX, y1 - offY);
                corner4 = new PointF2(x2 + offX, y2 - offY);
            } else {
                corner1 = new PointF2(x1 + offX, y1 + offY);
                corner2 = new PointF2(x2 + offX, y2 + offY);
                corner3 = new PointF2(x1 - offX, y1 - offY);
                corner4 = new PointF2(x2 - offX, y2 - offY);
            }
        } else {
            if (v.getY() > 0) {
                corner1 = new PointF2(x1 - offX, y1 - offY);
                corner2 = new PointF2(x2 - offX, y2 - offY);
                corner3 = new PointF2(x1 + offX, y1 + offY);
                corner4 = new PointF2(x2 + offX, y2 + offY);
            } else {
                corner1 = new PointF2(x1 + offX, y1 - offY);
                corner2 = new PointF2(x2 + offX, y2 - offY);
                corner3 = new PointF2(x1 - offX, y1 + offY);
                corner4 = new PointF2(x2 - offX, y2 + offY);
            }
        }
    }

    /**
     * Find rectangle side intersection with given outline
     *
     * @param outline Shape outline
     * @return Intersection
     */
    protected Intersection findRectIntersection(Iterator<Segment> outline) {
        // The cap side used for the hit test is the one through corner1 and corner3, both built
        // from x1,y1.
        return findIntersection(corner1, corner3, outline);
    }
}
