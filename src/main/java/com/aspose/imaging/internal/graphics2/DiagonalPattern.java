/*
 * Hatch pattern whose inside test is the main diagonal x == y.
 */
package com.aspose.imaging.internal.graphics2;

/**
 * <p> Specifies the various diagonal patterns.</p>
 */
class DiagonalPattern extends PatternPaintContext
{
    public DiagonalPattern(ShapePaint paint)
    {
        super(paint, true);
    }

    @Override
    protected boolean isInside(int x, int y)
    {
        return (x == y);
    }

    @Override
    protected boolean isCorner(int x, int y)
    {
        // With coordinates 0 to 7, only (0,7) and (7,0) give |x - y| == 7.
        return ((Math.abs(x - y)) == 7);
    }
}
