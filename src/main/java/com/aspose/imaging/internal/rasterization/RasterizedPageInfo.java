/*
 * Holds the page size, clip bounds, background colour, two border values and a transparency flag
 * that VectorRasterizationFactory works out for a document. Every field is final, and the size,
 * bounds and colour are copied both when stored and when returned, so an instance cannot change
 * after construction.
 */
package com.aspose.imaging.internal.rasterization;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;

/**
 * Rasterization settings of a document.
 */
public class RasterizedPageInfo {
    private final SizeF2 pageSize;
    private final RectangleD clipBounds;
    private final Color background;
    private final float borderX;
    private final float borderY;
    private final boolean hasTransparency;

    public RasterizedPageInfo(
            SizeF2 pageSize,
            RectangleD clipBounds,
            Color background,
            float borderX,
            float borderY,
            boolean hasTransparency) {
        // A null value for any of the three object arguments throws NullPointerException here.
        this.pageSize = pageSize.copy();
        this.clipBounds = clipBounds.copy();
        this.background = background.Clone();
        this.borderX = borderX;
        this.borderY = borderY;
        this.hasTransparency = hasTransparency;
    }

    public final SizeF2 getPageSize() {
        return pageSize.copy();
    }

    public final RectangleD getClipBounds() {
        return clipBounds.copy();
    }

    public final Color getBackground() {
        return background.Clone();
    }

    public final float getBorderX() {
        return borderX;
    }

    public final float getBorderY() {
        return borderY;
    }

    public final boolean hasTransparency() {
        return hasTransparency;
    }
}
