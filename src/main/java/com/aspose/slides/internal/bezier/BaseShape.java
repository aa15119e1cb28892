/*
 * Abstract base for drawable shapes that keeps a position, a name, a visibility flag, a
 * description and an optional fill stroke. Each subclass reports its own bounding rectangle
 * through getRect.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.StringUtil;

public abstract class BaseShape extends Element2 {
    private PointF2 position = PointF2.EMPTY.Clone();
    private String name;
    private boolean visible = true;
    private String description = StringUtil.EMPTY;
    private Stroke2 fill = null;
    private boolean hasFill = false;

    protected BaseShape(PointF2 location, String name) {
        location.copyFrom(this.position);
        this.name = name;
    }

    protected BaseShape() {
    }

    public final PointF2 getPosition() {
        return this.position;
    }

    public final void copyPositionTo(PointF2 dst) {
        dst.copyFrom(this.position);
    }

    public abstract FloatRectangle getRect();

    public final String getName() {
        return this.name;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final Stroke2 getFill() {
        return this.fill;
    }

    /**
     * hasFill is recomputed from the new value, so it is true exactly while a fill is set, and
     * null clears both.
     */
    public final void setFill(Stroke2 value) {
        this.fill = value;
        this.hasFill = this.fill != null;
    }
}
