/*
 * Anchor that stores an offset, whose width and height are read as x and y, together with a z
 * index. The rounded getters convert those coordinates to ints through
 * UnitConverter.pointsToPixelsRounded.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.util.UnitConverter;

public class Placement extends Anchor {
    private SizeF2 offset;
    private int zIndex;
    private boolean locked;

    /**
     * A plain x, y pair becomes the offset with z index 0.
     */
    public Placement(float x, float y) {
        this((new SizeF2(x, y)), 0);
    }

    /**
     * locked is set false here and nothing in this class changes it.
     */
    public Placement(SizeF2 offset, int zIndex) {
        this.offset = SizeF2.EMPTY.Clone();
        this.zIndex = 0;
        this.locked = false;
        offset.copyFrom(this.offset);
        this.zIndex = zIndex;
    }

    public final SizeF2 getOffset() {
        return this.offset;
    }

    public final float getX() {
        return this.offset.getWidth();
    }

    public final float getY() {
        return this.offset.getHeight();
    }

    public final int getRoundedX() {
        return UnitConverter.pointsToPixelsRounded(this.getX());
    }

    public final int getRoundedY() {
        return UnitConverter.pointsToPixelsRounded(this.getY());
    }

    public final int getZIndex() {
        return this.zIndex;
    }
}
