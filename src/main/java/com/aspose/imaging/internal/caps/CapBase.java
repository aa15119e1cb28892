/*
 * Shared state and geometry for caps that cut back a stroke's outlines. The constructor captures
 * the strokes at both path ends and the copy() results of four endpoints. Subclasses compute cap
 * corners from those points and call findIntersection to locate where a cap edge crosses an
 * outline. They then trim the outline elements before that crossing through trimStart or trimEnd,
 * and append the crossing point and the cap shape to the shared HexWriter.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;
import com.aspose.imaging.internal.paths.LineEnds;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.Stroke;

import java.util.Iterator;

public abstract class CapBase implements Cap
{
    protected float width;
    protected HexWriter path;
    /**
     * Stroke at the path start; caps that work on the start search and trim its outlines through
     * start iterators.
     */
    protected Stroke leftStroke;
    /**
     * Stroke at the path end; caps that work on the end read its outlines through end iterators.
     */
    protected Stroke rightStroke;

    /**
     * Caps trimming the start anchor on firstPoint with secondPoint giving the direction; caps
     * trimming the end anchor on thirdPoint with fourthPoint.
     */
    protected PathPoint firstPoint;
    protected PathPoint secondPoint;
    protected PathPoint thirdPoint;
    protected PathPoint fourthPoint;

    protected CapBase(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        this.width = width;
        this.path = path;
        this.leftStroke = path.getStart().getStroke();
        this.rightStroke = path.getEnd().getStroke();

        this.firstPoint = start.copy();
        this.secondPoint = end.copy();
        this.thirdPoint = start2.copy();
        this.fourthPoint = end2.copy();
    }

    /**
     * Walks the outline in iterator order, forming a segment from each pair of consecutive
     * non-null points and testing it against the cap edge b–c; it stops at the first crossing.
     * Elements with a null point add no segment but are still counted.
     */
    protected Intersection findIntersection(PathPoint b, PathPoint c, Iterator<PathElement> points)
    {
        PathPoint intersection = null;
        int count = 0;
        PathPoint prev = null;

        // Line-line intersection
        while (intersection == null && points.hasNext())
        {
            count++;

            PathElement element = points.next();

            PathPoint next = element.getPoint();

            if (next != null)
            {
                if (prev != null)
                {
                    intersection = intersectSegments(b, c, prev, next);
                }

                prev = next;
            }
        }

        // The count is how many elements to trim: every element consumed when nothing crossed,
        // otherwise all but the one ending the crossing segment. Example: points P0, P1, P2 with
        // P1–P2 crossing give count 3 − 1 = 2, so P0 and P1 are removed and P2 is kept.
        return new Intersection(intersection, intersection == null ? count : count - 1);
    }

    /**
     * Removes the first count elements reached by the start iterator of ends.
     */
    protected void trimStart(LineEnds ends, int count)
    {
        skipElements(ends.startIterator(), count);
    }

    /**
     * Removes the first count elements reached by the end iterator of ends.
     */
    protected void trimEnd(LineEnds ends, int count)
    {
        skipElements(ends.endIterator(), count);
    }

    /**
     * Deletes through Iterator.remove, so the iterator must support removal. The loop stops when
     * the iterator runs out, so a count above the size empties the list, and zero removes nothing.
     */
    private void skipElements(Iterator<PathElement> ends, int count)
    {
        for (int i = 0; ends.hasNext() && i < count; i++)
        {
            ends.next();
            ends.remove();
        }
    }

    /**
     * Returns v rescaled to the given length with its direction kept. Example: v (3, 4) and length
     * 10 give g 5, f 2 and (6, 8). A zero v makes g 0, and the float division yields non-finite
     * coordinates rather than an exception.
     */
    public static PathPoint scaleVector(PathPoint v, float length)
    {
        float g = (float) Math.sqrt(v.getX() * v.getX() + v.getY() * v.getY());
        float f = length / g;
        return new PathPoint(v.getX() * f, v.getY() * f);
    }

    /**
     * Solves a + t1·(b − a) = c + t2·(d − c) with 2-D cross products; t0 is the shared
     * denominator, t1 the position along a–b and t2 the position along c–d.
     */
    public static PathPoint intersectSegments(PathPoint a, PathPoint b, PathPoint c, PathPoint d)
    {
        float t0 = (a.getX() - b.getX()) * (d.getY() - c.getY()) - (a.getY() - b.getY()) * (d.getX() - c.getX());
        float t1 = (a.getX() - c.getX()) * (d.getY() - c.getY()) - (a.getY() - c.getY()) * (d.getX() - c.getX());
        float t2 = (a.getX() - b.getX()) * (a.getY() - c.getY()) - (a.getY() - b.getY()) * (a.getX() - c.getX());

        // A denominator near zero means the segments are parallel or collinear, so there is no
        // single crossing and null is returned.
        if (Math.abs(t0) < 0.0001)
        {
            return null;
        }

        t1 /= t0;
        t2 /= t0;

        // Both parameters must lie in [0, 1], ends included, for the point to be on both segments.
        // Example: a (0, 0), b (2, 0), c (1, −1), d (1, 1) give t0 −4, t1 0.5, t2 0.5 and the
        // point (1, 0).
        if (0.0f <= t1 && t1 <= 1.0f && 0.0f <= t2 && t2 <= 1.0f)
        {
            return new PathPoint(a.getX() + t1 * (b.getX() - a.getX()), a.getY() + t1 * (b.getY() - a.getY()));
        }

        return null;
    }

    /**
     * Swaps coordinates in place through the setters, so every holder of a or b sees the change;
     * the temporary is needed because a is overwritten before b is set.
     */
    protected void swapPoints(PathPoint a, PathPoint b)
    {
        PathPoint d = new PathPoint(a.getX(), a.getY());
        a.setX(b.getX());
        a.setY(b.getY());
        b.setX(d.getX());
        b.setY(d.getY());
    }

    /**
     * Result of an outline search: the crossing point, or null when none was found, plus the
     * number of outline elements to trim.
     */
    protected static class Intersection
    {
        private PathPoint point;
        private int count;

        public Intersection(PathPoint point, int count)
        {
            this.point = point;
            this.count = count;
        }

        public PathPoint getPoint()
        {
            return point;
        }

        public int getCount()
        {
            return count;
        }
    }
}
