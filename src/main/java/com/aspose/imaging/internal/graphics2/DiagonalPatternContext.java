package com.aspose.imaging.internal.graphics2;

/**
 * Paints the raster that is formed by a backward diagonal lining pattern.
 */
class DiagonalPatternContext extends PatternPaintContext
{
    /**
     * Creates an instance of the DiagonalPatternContext
     * class with specified fields of the base
     * class.
     *
     * @param paint Stores the information about the primary and
     * secondary colors, which are used to build the raster.
     */
    public DiagonalPatternContext(ShapePaint paint)
    {
        super(paint, false);
    }

    /**
     * Checks whether the diagonal is lying under
     * the point.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if diagonal lies under this point;
     * false - otherwise.
     */
    private boolean isDiagonal(int x, int y)
    {
        // Anti-diagonal cells where x + y = 7, e.g. (7, 0) and (0, 7).
        return x == CELL_SIZE - 1 - y;
    }

    /**
     * Checks whether the specified point is inside or edge point.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if point located inside the raster part formed by
     * the aggregating pattern; false - otherwise.
     */
    @Override
    protected boolean isInside(int x, int y)
    {
        // Inside covers the diagonal plus its neighbours, a band where x + y is 6, 7 or 8, plus
        // the two corners. The base class is built with useEdge false, so the edge color is never
        // drawn.
        return isDiagonal(x, y) || isEdge(x, y);
    }

    /**
     * Checks whether the point is edge point of the raster part
     * formed by pattern.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if point is edge point; false - otherwise.
     */
    @Override
    protected boolean isEdge(int x, int y)
    {
        return isDiagonal(x + 1, y) || isDiagonal(x - 1, y) || isDiagonal(x, y + 1) || isDiagonal(x, y - 1) || isCorner(x, y);
    }

    /**
     * Checks whether the point is the corner point of the raster
     * part formed by the pattern.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if point is corner point; false - otherwise.
     */
    @Override
    protected boolean isCorner(int x, int y)
    {
        // (0, 0) and (7, 7) are where the band crosses the tile corners. Filling them keeps the
        // stripe continuous across tiles.
        return x == y && y == 0 || x == y && x == CELL_SIZE - 1;
    }
}
