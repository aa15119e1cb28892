/*
 * Path-start counterpart of SquareCap: the four points surround firstPoint, with secondPoint
 * giving the direction, and the start stroke's outlines are cut along the edges from the inner
 * point. computePoints must run before drawCapEnds and drawCap.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class SquareCapAlt extends SquareCapBase
{
    public SquareCapAlt(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        PathPoint start = secondPoint;
        PathPoint end = firstPoint;

        computeSides(start, end);

        // With no swap, each side point is tested against the outline as computeSides produced it;
        // both outlines are read from their start.
        leftIntersection = findSideIntersection(leftPoint, leftStroke.getLeft().startIterator());
        rightIntersection = findSideIntersection(rightPoint, leftStroke.getRight().startIterator());

        // Elements before each crossing are removed from the start ends, all of them when there is
        // no crossing.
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
        // Runs right, outer, left, inner, the reverse of SquareCap's side order.
        path.moveTo(rightPoint.getX(), rightPoint.getY());
        path.lineTo(outerPoint.getX(), outerPoint.getY());
        path.lineTo(leftPoint.getX(), leftPoint.getY());
        path.lineTo(innerPoint.getX(), innerPoint.getY());
    }
}
