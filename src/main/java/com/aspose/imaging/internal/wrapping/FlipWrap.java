/*
 * Tiling mapper that mirrors alternate tiles: after TileWrap's mapX and mapY wrap a point into the
 * bounds, each flipped axis reflects it when the source's tile index is odd. Points already inside
 * the bounds skip mapPoint, and the base apply still clamps the result.
 */
package com.aspose.imaging.internal.wrapping;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;

public class FlipWrap extends TileWrap {

    private boolean flipX;
    private boolean flipY;

    public FlipWrap(RectangleD bounds, boolean flipX, boolean flipY) {
        super(bounds);
        this.flipX = flipX;
        this.flipY = flipY;
    }

    @Override
    protected void mapPoint(PathPoint source, PathPoint result) {
        this.mapX(source, result);
        this.mapY(source, result);

        if (this.flipX) {
            this.flipXIfOdd(source, result);
        }

        if (this.flipY) {
            this.flipYIfOdd(source, result);
        }
    }

    private void flipXIfOdd(PathPoint source, PathPoint result) {

        // Parity comes from the source point, since the result has already been wrapped into tile
        // 0.
        boolean isTileIdOdd = (this.tileIndexX(source) % 2) != 0;

        if (isTileIdOdd) {
            // Reflects within the bounds; with x 0 and width 100, source x 150 is tile 1, wraps to
            // 50 and becomes 49.
            result.setX(this.bounds.getX() + this.maxX - result.getX());
        }
    }

    private void flipYIfOdd(PathPoint source, PathPoint result) {

        boolean isTileIdOdd = (this.tileIndexY(source) % 2) != 0;

        if (isTileIdOdd) {
            result.setY(this.bounds.getY() + this.maxY - result.getY());
        }
    }

}
