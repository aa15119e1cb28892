/*
 * Round cap for the path start, centred on firstPoint; it trims the start stroke's outlines and
 * adds their circle crossings as new start points. computePoints must run before drawCapEnds and
 * the inherited drawCap.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class RoundCapRight extends RoundCapBase
{
    public RoundCapRight(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        // firstPoint becomes the circle centre; secondPoint is passed but computeSides ignores it.
        PathPoint start = secondPoint;
        PathPoint end = firstPoint;

        computeSides(start, end);

        // startIntersection comes from the left outline and endIntersection from the right one,
        // both read from their start.
        startIntersection = findRoundIntersection(leftStroke.getLeft().startIterator());
        endIntersection = findRoundIntersection(leftStroke.getRight().startIterator());

        // Each count removes the start elements before the crossing, or all of them when none was
        // found.
        trimStart(path.getStart().getLeftEnds(), startIntersection.getCount());
        trimStart(path.getStart().getRightEnds(), endIntersection.getCount());
    }

    @Override
    public void drawCapEnds()
    {
        if (startIntersection.getPoint() != null)
        {
            path.addStartLeft(startIntersection.getPoint().getX(), startIntersection.getPoint().getY());
        }

        if (endIntersection.getPoint() != null)
        {
            path.addStartRight(endIntersection.getPoint().getX(), endIntersection.getPoint().getY());
        }
    }
}
