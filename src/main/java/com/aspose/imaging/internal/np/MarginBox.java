package com.aspose.imaging.internal.np;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.nc.LineEnd;

/**
 * Four offsets of a padding rectangle relative to an origin point.
 */
public class MarginBox {
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Copies its fields to another instance.
     *
     * @param target The instance to copy the fields into.
     */
    public void copyTo(MarginBox target) {
        target.left = this.left;
        target.top = this.top;
        target.right = this.right;
        target.bottom = this.bottom;
    }

    /**
     * Resets all fields to zero.
     */
    public void reset() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    /**
     * Swaps to opposite corners.
     */
    public void swapCorners() {
        // Swaps left with right and top with bottom, which mirrors the box through its origin.
        float temp = this.left;
        this.left = this.right;
        this.right = temp;
        temp = this.top;
        this.top = this.bottom;
        this.bottom = temp;
    }

    /**
     * Constructs the cap context that represents the padding
     * rectangle if these margins are translated to start at the
     * given offset.
     */
    public LineEnd.CapContext toPath(float offsetX, float offsetY,
                                     float itemLength, float width) {
        // For example, offset (10,0), left -1, right 1, top -2, bottom 2, length 5 and width 4
        // give a first midpoint of (10,0) and a second of (15,4).
        float leftTop_left = offsetX + this.left;
        float leftTop_top = offsetY + this.top;
        float leftTop_right = offsetX + this.right;
        float leftTop_bottom = offsetY + this.bottom;
        // Second corner: shifted by the item length along x and by the width along y, with top and
        // bottom swapped.
        float leftBottom_left = offsetX + itemLength + this.left;
        float leftBottom_bottom = offsetY + width + this.top;
        float leftBottom_right = offsetX + itemLength + this.right;
        float leftBottom_top = offsetY + width + this.bottom;

        // Passes the midpoint at the start, the midpoint at the far end, and the raw top-left
        // corner.
        return LineEnd.createCapContext(
                new PathPoint(
                        (leftTop_left + leftTop_right) / 2f,
                        (leftTop_bottom + leftTop_top) / 2f),
                new PathPoint(
                        (leftBottom_left + leftBottom_right) / 2f,
                        (leftBottom_bottom + leftBottom_top) / 2f),
                new PathPoint((leftTop_left), (leftTop_top)));

    }
}
