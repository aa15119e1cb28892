/*
 * Triangular arrowhead at the path start with its apex on firstPoint. computePoints must run
 * first, because it fills the triangle corners and the two outline crossings that drawCapEnds and
 * drawCap read.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class ClosedArrowCap extends PointedCapBase
{
    public ClosedArrowCap(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        // Direction runs from secondPoint to firstPoint, so the apex sits on firstPoint and the
        // base lies back towards secondPoint.
        PathPoint start = secondPoint;
        PathPoint end = firstPoint;

        computeSides(start, end);

        // The triangle base is tested against the start stroke's left and right outlines, each
        // read from its start.
        leftIntersection = findCapIntersection(leftStroke.getLeft().startIterator());
        rightIntersection = findCapIntersection(leftStroke.getRight().startIterator());

        // Outline elements before each crossing are removed from the start ends, or all of them
        // when the base misses that outline.
        trimStart(path.getStart().getLeftEnds(), leftIntersection.getCount());
        trimStart(path.getStart().getRightEnds(), rightIntersection.getCount());
    }

    @Override
    public void drawCapEnds()
    {
        if (leftIntersection.getPoint() != null)
        {
            path.addStartLeft(leftIntersection.getPoint().getX(), leftIntersection.getPoint().getY());
        }

        if (rightIntersection.getPoint() != null)
        {
            path.addStartRight(rightIntersection.getPoint().getX(), rightIntersection.getPoint().getY());
        }
    }

    @Override
    public void drawCap()
    {
        // Traces the base from corner to corner and then goes to the apex; no closing segment is
        // added here.
        path.moveTo(leftPoint.getX(), leftPoint.getY());
        path.lineTo(rightPoint.getX(), rightPoint.getY());
        path.lineTo(center.getX(), center.getY());
    }
}
