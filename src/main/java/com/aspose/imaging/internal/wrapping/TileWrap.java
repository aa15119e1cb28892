/*
 * Folds points lying outside a rectangle back into it as though the rectangle were tiled across
 * the plane, then clamps the result to the last whole unit inside. apply copies inside points
 * directly and sends the others through mapPoint, which subclasses override. tileIndexX and
 * tileIndexY count how many tiles away a source lies and are shared with FlipWrap.
 */
package com.aspose.imaging.internal.wrapping;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;

public class TileWrap implements PointMapper {
    protected RectangleD bounds;
    protected float maxX;
    protected float maxY;

    public TileWrap(RectangleD bounds) {
        // A new rectangle is built from the given values, so later changes to the caller's
        // rectangle do not shift the tiling.
        this.bounds = new RectangleD(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        // Inclusive upper limits one unit inside the far edge: x 0 and width 100 give maxX 99.
        this.maxX = this.bounds.getX() + this.bounds.getWidth() - 1;
        this.maxY = this.bounds.getY() + this.bounds.getHeight() - 1;
    }

    @Override
    public void apply(PathPoint source, PathPoint result) {
        if (this.bounds.contains(source.getX(), source.getY())) {
            result.setX(source.getX());
            result.setY(source.getY());
        } else {
            this.mapPoint(source, result);
        }

        // Clamping applies to inside points too, so an inside x of 99.5 becomes 99 when maxX is
        // 99.
        this.clampResult(result);
    }

    protected void mapPoint(PathPoint source, PathPoint result) {
        this.mapX(source, result);
        this.mapY(source, result);
    }

    protected void mapX(PathPoint source, PathPoint result) {
        if (source.getX() < this.bounds.getX()) {
            // Shifting by whole tiles lands the point inside; with x 0 and width 100, -30 is tile
            // 1 and maps to 70, and -100 maps to 0.
            int xTileId = this.tileIndexX(source);
            result.setX(source.getX() + xTileId * this.bounds.getWidth());
        } else {
            // Remainder within one tile, e.g. 250 maps to 50; a remainder within 1e-05 of the
            // width is snapped to 0 to absorb rounding.
            float mappedX = (source.getX() - this.bounds.getX()) % this.bounds.getWidth();

            if (Math.abs(mappedX - this.bounds.getWidth()) < 1e-05) {
                mappedX = 0;
            }

            result.setX(mappedX + this.bounds.getX());
        }
    }

    protected void mapY(PathPoint source, PathPoint result) {
        if (source.getY() < this.bounds.getY()) {
            int yTileId = this.tileIndexY(source);
            result.setY(source.getY() + yTileId * this.bounds.getHeight());
        } else {
            float mappedY = (source.getY() - this.bounds.getY()) % this.bounds.getHeight();

            if (Math.abs(mappedY - this.bounds.getHeight()) < 1e-05) {
                mappedY = 0;
            }

            result.setY(mappedY + this.bounds.getY());
        }
    }

    protected void clampResult(PathPoint result) {
        this.clampX(result);
        this.clampY(result);
    }

    protected void clampX(PathPoint result) {
        if (result.getX() < this.bounds.getX()) {
            result.setX(this.bounds.getX());
        }

        if (result.getX() > this.maxX) {
            result.setX(this.maxX);
        }
    }

    protected void clampY(PathPoint result) {
        if (result.getY() < this.bounds.getY()) {
            result.setY(this.bounds.getY());
        }

        if (result.getY() > this.maxY) {
            result.setY(this.maxY);
        }
    }

    protected int tileIndexX(PathPoint point) {
        if (point.getX() < this.bounds.getX()) {
            // Left of the bounds, ceil counts partial tiles, so the tile just left and the tile
            // just right both get index 1.
            return (int) Math.ceil((this.bounds.getX() - point.getX()) / this.bounds.getWidth());
        }

        return (int) ((point.getX() - this.bounds.getX()) / this.bounds.getWidth());
    }

    protected int tileIndexY(PathPoint point) {
        if (point.getY() < this.bounds.getY()) {
            return (int) Math.ceil((this.bounds.getY() - point.getY()) / this.bounds.getHeight());
        }

        return (int) ((point.getY() - this.bounds.getY()) / this.bounds.getHeight());
    }

}
