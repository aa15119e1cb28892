/*
 * Hatch pattern that joins both diagonals, so any point with x == y or x == 7 - y is inside.
 */
package com.aspose.imaging.internal.graphics2;

/**
 * <p> Specifies the various cross patterns.</p>
 */
class CrossPattern extends PatternPaintContext
{
    public CrossPattern(ShapePaint paint)
    {
        super(paint, true);
    }

    @Override
    protected boolean isInside(int x, int y)
    {
        return (x == y || x == (7 - y));
    }

    @Override
    protected boolean isCorner(int x, int y)
    {
        // The corners are (0,7) and (7,0), where |x - y| is 7, plus (0,0) and (7,7).
        return ((Math.abs(x - y)) == 7 || (x == 0 && y == 0) || (x == 7 && y == 7));
    }
}
