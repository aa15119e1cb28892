/*
 * Size with an offset that can be resized around its center, returning new instances each time.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;

class PivotPoint extends LayoutSize {

    private final float _offsetX;
    private final float _offsetY;

    public final float getOffsetX() {
        return this._offsetX;
    }

    public final float getOffsetY() {
        return this._offsetY;
    }

    public PivotPoint(float x, float y, float offsetX, float offsetY) {
        super(x, y);
        _offsetX = offsetX;
        _offsetY = offsetY;
    }

    // Resizes the box while keeping its center in place.
    public final PivotPoint centerAt(float width, float height) {
        // Example: a 10 by 4 box at offset (0, 0) centered at 4 by 4 gets offset (3, 0).
        return new PivotPoint(width, height, this.getOffsetX() + (this.getWidth() - width) / 2, this.getOffsetY() + (this.getHeight() - height) / 2);
    }

    /**
     * Uses the shorter side, giving the largest centered square.
     */
    public final PivotPoint centerInSquare() {
        float min = MathHelper.min(getWidth(), getHeight());
        return this.centerAt(min, min);
    }
}
