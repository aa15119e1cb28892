/*
 * Paints as foreground the 8×8 cell pixels where x + y equals 7, passing smooth as false so no
 * separate edge colour is used. Because isSet also accepts edges, neighbours such as (3,3) beside
 * (4,3) and the corners (0,0) and (7,7) are painted foreground too.
 */
package com.aspose.slides.internal.drawing6;

class DiagonalPaintContext extends PatternPaintContext {

    public DiagonalPaintContext(final HatchPaint paint) {
        super(paint, false);
    }

    private boolean isAntiDiagonal(final int x, final int y) {
        return x == 7 - y;
    }

    @Override
    protected boolean isSet(final int x, final int y) {
        return this.isAntiDiagonal(x, y) || this.isEdge(x, y);
    }

    @Override
    protected boolean isEdge(final int x, final int y) {
        return this.isAntiDiagonal(x + 1, y) || this.isAntiDiagonal(x - 1, y) || this.isAntiDiagonal(x, y + 1) || this.isAntiDiagonal(x, y - 1) || this.isCorner(x, y);
    }

    @Override
    protected boolean isCorner(final int x, final int y) {
        return (x == 0 && y == 0) || (x == 7 && y == 7);
    }
}
