/*
 * Open arrowhead at the path end with its apex on thirdPoint, drawn as two lines meeting at the
 * apex. computePoints must run before drawCapEnds and drawCap, and it trims the end stroke's
 * outlines back to the triangle base.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class OpenArrowCap extends PointedCapBase
{
    public OpenArrowCap(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        // fourthPoint gives the direction, so the base lies back towards fourthPoint.
        computeSides(fourthPoint, thirdPoint);
        // The base segment is the same after the swap, so the crossings are unaffected; only the
        // corner drawCap starts from changes.
        swapPoints(leftPoint, rightPoint);

        // Both end-side outlines are read from their end and tested against the base.
        leftIntersection = findCapIntersection(rightStroke.getLeft().endIterator());
        rightIntersection = findCapIntersection(rightStroke.getRight().endIterator());

        // Each end-side outline loses the elements its own count covers, all of them when the base
        // misses it.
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
        // Draws corner, apex, corner, leaving the base open.
        path.moveTo(leftPoint.getX(), leftPoint.getY());
        path.lineTo(center.getX(), center.getY());
        path.lineTo(rightPoint.getX(), rightPoint.getY());
    }
}
