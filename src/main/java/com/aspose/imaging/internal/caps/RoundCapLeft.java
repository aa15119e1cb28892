package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

/**
 * Round cap at the path end.
 */
public class RoundCapLeft extends RoundCapBase
{
    /**
     * Initializes a new instance of the {@link RoundCapLeft} class.
     *
     * @param width   The width.
     * @param path    The path.
     * @param start   The start.
     * @param end     The end.
     * @param start2  The start2.
     * @param end2    The end2.
     */
    public RoundCapLeft(float width, HexWriter path, PathPoint start, PathPoint end, PathPoint start2, PathPoint end2)
    {
        super(width, path, start, end, start2, end2);
    }

    @Override
    public void computePoints()
    {
        computeSides(fourthPoint, thirdPoint);

        // Counts come from the end iterators, which matches trimming at the end.
        startIntersection = findRoundIntersection(rightStroke.getLeft().endIterator());
        endIntersection = findRoundIntersection(rightStroke.getRight().endIterator());

        trimEnd(path.getEnd().getLeftEnds(), startIntersection.getCount());
        trimEnd(path.getEnd().getRightEnds(), endIntersection.getCount());
    }

    @Override
    public void drawCapEnds()
    {
        if (startIntersection.getPoint() != null)
        {
            path.addEndLeft(startIntersection.getPoint().getX(), startIntersection.getPoint().getY());
        }

        if (endIntersection.getPoint() != null)
        {
            path.addEndRight(endIntersection.getPoint().getX(), endIntersection.getPoint().getY());
        }
    }
}
