package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.paths.PathOutline;
import com.aspose.slides.internal.paths.Segment;
import com.aspose.slides.internal.paths.SegmentChain;
import com.aspose.slides.internal.paths.StrokePath;

import java.util.Iterator;

/**
 * Path Shape
 */
abstract public class PathShape implements Outline {
    protected float radius;
    protected StrokePath path;
    protected PathOutline outlineLeft;
    protected PathOutline outlineRight;
    protected PointF2 startPoint;
    protected PointF2 endPoint;
    protected PointF2 startOffset;
    protected PointF2 endOffset;

    protected PathShape(float radius,
                        StrokePath path,
                        PointF2 startPoint,
                        PointF2 endPoint,
                        PointF2 startOffset,
                        PointF2 endOffset
    ) {
	    this.radius = radius;
        this.path = path;

        // Outlines are taken once here; later layout code reads these cached sides rather than
        // asking the path again.
        outlineLeft = path.getLeftSide().getOutline();
        outlineRight = path.getRightSide().getOutline();

        // The four points are copied, so later changes by the caller or swapPoints on these fields
        // do not reach the other side.
        this.startPoint = startPoint.copy();
        this.endPoint = endPoint.copy();

        this.startOffset = startOffset.copy();
        this.endOffset = endOffset.copy();
    }

    /**
     * Find real intersection with given segment
     *
     * @param start Segment start
     * @param end Segment end
     * @param outline Shape outline
     * @return Intersection
     */
    protected Intersection findIntersection(PointF2 start, PointF2 end, Iterator<Segment> outline) {

        // Returned index is the count of segments read, minus one when a hit is found, so it
        // points at the segment that was hit. With a hit on the third segment read, the index is
        // 2.
        PointF2 intersection = null;
        // Number of segments iterated
        int count = 0;
        // Segment start
        PointF2 p1 = null;
        // Loop over segments until an intersection is found
        // or no segments are left
        while (intersection == null && outline.hasNext()) {
            // Increment segments count
            count++;
            // Take segment end point, skipping missing ones
            PointF2 p2 = outline.next().getEnd();
            // A segment with no end is skipped without becoming p1, so the next line runs from the
            // last valid end, yet it still counts toward the index.
            if (p2 == null) {
                continue;
            }
            // Intersect segment end with given line
            if (p1 != null) {
                // The first valid end only seeds p1; lines are tested from the second valid end
                // on, each between consecutive ends.
                intersection = intersectLines(start, end, p1, p2);
            }
            // Pair ends
            p1 = p2;
        }

        // Return result
        return new Intersection(intersection, intersection == null ? count : count - 1);
    }

    /**
     * Remove from left outline all segments before index
     *
     * @param outline Shape outline
     * @param index Segment index
     */
    protected void removeLeft(SegmentChain outline, int index) {
        // Left outlines are trimmed through headIterator and right ones through segmentIterator;
        // both drop the first index segments.
        removeFirst(outline.headIterator(), index);
    }

    /**
     * Remove from right outline all segments before index
     *
     * @param outline Shape outline
     * @param index Segment index
     */
    protected void removeRight(SegmentChain outline, int index) {
        removeFirst(outline.segmentIterator(), index);
    }

    /**
     * Stops early when the iterator runs out, so an index past the end empties the chain, and zero
     * or a negative index removes nothing.
     */
    private void removeFirst(Iterator<Segment> segments, int index) {
        // Loop all segments and remove them
        // up to index value
        for (int i = 0; segments.hasNext() && i < index; i++) {
            segments.next();
            segments.remove();
        }
    }

    /**
     * Scales vector to given length
     *
     * @param vect Vector
     * @param length Vector length
     * @return Scaled to given length vector
     */
    public static PointF2 scaleToLength(PointF2 vect, float length) {
        // A zero vector divides by zero and gives NaN coordinates. Example: (3, 4) to length 10
        // gives k = 2 and (6, 8).
        float k = length / (float) Math.sqrt(vect.getX() * vect.getX() + vect.getY() * vect.getY());
        return new PointF2(vect.getX() * k,
                vect.getY() * k);
    }

    /**
     * Found intersection between lines defined as points pairs
	 *
     * @param p1 Line 1 start point
     * @param p2 Line 1 end point
     * @param p3 Line 2 start point
     * @param p4 Line 2 end point
     * @return Lines intersection point
     */
    public static PointF2 intersectLines(PointF2 p1, PointF2 p2, PointF2 p3, PointF2 p4) {
        float ua, ub;
        // res1 is the cross product of both direction vectors; near zero means the lines are
        // parallel or a segment is degenerate.
        float res1 = (p1.getX() - p2.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p4.getX() - p3.getX());
        float res2 = (p1.getX() - p3.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p3.getY()) * (p4.getX() - p3.getX());
        float res3 = (p1.getX() - p2.getX()) * (p1.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p1.getX() - p3.getX());
        // Intersection of parallel lines is not defined
        if (Math.abs(res1) < 0.0001) {
            return null;
        }
        // ua and ub are positions along each segment from 0 at its start to 1 at its end; both
        // must lie in that range for the segments to touch.
        ua = res2 / res1;
        ub = res3 / res1;
        // Lines intersects out of segments sections
        if (!(0 <= ua && ua <= 1) || !(0 <= ub && ub <= 1)) {
            return null;
        }
        // Find intersection point
        return new PointF2(p1.getX() + ua * (p2.getX() - p1.getX()), p1.getY() + ua * (p2.getY() - p1.getY()));
    }

    /**
     * Swaps coordinates in place, so both objects keep their identity and every holder of either
     * reference sees the swap.
     */
    protected void swapPoints(PointF2 p1, PointF2 p2) {
        PointF2 buff = new PointF2(p1.getX(),
                p1.getY());
        p1.setX(p2.getX());
        p1.setY(p2.getY());
        p2.setX(buff.getX());
        p2.setY(buff.getY());
    }

    // Internal class for intersection data
    protected static class Intersection {
        private PointF2 point;
        private int index;

        public Intersection(PointF2 point, int index) {
            this.point = point;
            this.index = index;
        }

        public PointF2 getPoint() {
            return point;
        }

        public int getIndex() {
            return index;
        }
    }
}
