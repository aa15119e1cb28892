/*
 * Hatch pattern whose inside test picks the anti-diagonal x == 7 - y, and whose corner test picks
 * (0,0) and (7,7).
 */
package com.aspose.imaging.internal.graphics2;

/**
 * <p> Specifies the anti-diagonal hatch pattern.</p>
 */
class AntiDiagonalPattern extends PatternPaintContext
{
    public AntiDiagonalPattern(ShapePaint paint)
    {
        super(paint, true);
    }

    @Override
    protected boolean isInside(int x, int y)
    {
        // For example, (3,4) is inside.
        return (x == (7 - y));
    }

    @Override
    protected boolean isCorner(int x, int y)
    {
        return ((x == 0 && y == 0) || (x == 7 && y == 7));
    }
}
