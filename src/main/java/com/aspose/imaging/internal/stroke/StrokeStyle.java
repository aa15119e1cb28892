/*
 * Wraps a cloned pen whose width is raised to at least a minimum, while still remembering the
 * width before clamping.
 */
package com.aspose.imaging.internal.stroke;

import com.aspose.imaging.internal.graphics.Pen2;

public class StrokeStyle {
    private final Pen2 source;
    private final float originalWidth;
    private final float minWidth;

    /**
     * For example, width 0.5 with minWidth 1 leaves the pen at width 1 and originalWidth at 0.5.
     */
    public StrokeStyle( Pen2 source, float minWidth) {
        this.source = (Pen2) source.deepClone();
        this.minWidth = minWidth;
        this.originalWidth = this.source.getWidth();
        if (this.source.getWidth() < minWidth) {
            this.source.setWidth(minWidth);
        } 
    }

    public Pen2 getSource() {
        return source;
    }

    /**
     * The max still holds if the returned pen's width is lowered later.
     */
    public float getEffectiveWidth() {
        return Math.max(source.getWidth(), minWidth);
    }

    public float getOriginalWidth() {
        return originalWidth;
    }

    /**
     * Uses the unclamped width when positive and 1 otherwise, so an original width of 0 gives 1
     * whatever minWidth is.
     */
    public float getSafeWidth() {
        if (originalWidth > 0) {
            return originalWidth;
        }
        return 1.0f;
    }

    public float getMinWidth() {
        return minWidth;
    }
}
