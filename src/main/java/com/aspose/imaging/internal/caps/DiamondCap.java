/*
 * Square cap centred on thirdPoint at the path end, cutting the end stroke's outlines where they
 * cross the square's edge nearer fourthPoint. computePoints must run before drawCapEnds and
 * drawCap.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class DiamondCap extends DiamondCapBase
{
    public DiamondCap(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        // fourthPoint gives the direction, so the square's inner edge faces fourthPoint.
        PathPoint start = fourthPoint;
        PathPoint end = thirdPoint;

        computeSides(start, end);

        // After the swaps, leftSide and tip hold the same two points as before in exchanged order,
        // so the searched edge is unchanged and only the drawing order differs.
        swapPoints(leftSide, tip);
        swapPoints(rightSide, base);

        // Both end-side outlines are read from their end and tested against that inner edge.
        leftIntersection = findBaseIntersection(rightStroke.getLeft().endIterator());
        rightIntersection = findBaseIntersection(rightStroke.getRight().endIterator());

        // Each end-side outline loses the elements its own count covers, all of them when no
        // crossing was found.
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
        // Visits the four corners as leftSide, rightSide, base, tip, outlining the square.
        path.moveTo(leftSide.getX(), leftSide.getY());
        path.lineTo(rightSide.getX(), rightSide.getY());
        path.lineTo(base.getX(), base.getY());
        path.lineTo(tip.getX(), tip.getY());
    }
}
