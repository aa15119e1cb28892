/*
 * Cap at the path end built from four points around thirdPoint, two on the line and two beside it,
 * that cuts the end stroke's outlines along the edges from the inner point. computePoints must run
 * before drawCapEnds and drawCap.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class SquareCap extends SquareCapBase
{
    public SquareCap(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        PathPoint start = fourthPoint;
        PathPoint end = thirdPoint;

        computeSides(start, end);
        // Swapping the side points changes which outline each one is tested against. Example:
        // width 2, fourthPoint (0, 0), thirdPoint (10, 0) give inner (8, 0), outer (12, 0), and
        // after the swap left (10, −2) and right (10, 2).
        swapPoints(leftPoint, rightPoint);

        // The left outline is tested along innerPoint–leftPoint and the right outline along
        // innerPoint–rightPoint, both read from their end.
        leftIntersection = findSideIntersection(leftPoint, rightStroke.getLeft().endIterator());
        rightIntersection = findSideIntersection(rightPoint, rightStroke.getRight().endIterator());

        // Each end-side outline loses the elements its own count covers, all of them when nothing
        // crossed.
        trimEnd(path.getEnd().getLeftEnds(), leftIntersection.getCount());
        trimEnd(path.getEnd().getRightEnds(), rightIntersection.getCount());
    }

    @Override
    public void drawCapEnds()
    {
        if (leftIntersection.getPoint() != null)
        {
            path.addEndLeft(leftIntersection.getPoint().getX(), leftIntersection.getPoint().getY());
        }

        if (rightIntersection.getPoint() != null)
        {
            path.addEndRight(rightIntersection.getPoint().getX(), rightIntersection.getPoint().getY());
        }
    }

    @Override
    public void drawCap()
    {
        // Goes left, outer, right, inner: four points at the same distance from thirdPoint.
        path.moveTo(leftPoint.getX(), leftPoint.getY());
        path.lineTo(outerPoint.getX(), outerPoint.getY());
        path.lineTo(rightPoint.getX(), rightPoint.getY());
        path.lineTo(innerPoint.getX(), innerPoint.getY());
    }
}
