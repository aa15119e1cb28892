/*
 * A rectangle stored as four 16-bit edges that converts to a drawing Rectangle given as position
 * plus size.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class ShortRectangle extends ObjectBase {
    private short left;
    private short top;
    private short right;
    private short bottom;

    public final short getLeft() {
        return left;
    }

    public final void setLeft(short value) {
        left = value;
    }

    public final short getTop() {
        return top;
    }

    public final void setTop(short value) {
        top = value;
    }

    public final short getRight() {
        return right;
    }

    public final void setRight(short value) {
        right = value;
    }

    public final short getBottom() {
        return bottom;
    }

    public final void setBottom(short value) {
        bottom = value;
    }

    public final Rectangle toRectangle() {
        // Width and height are computed as int differences of the edges, so they cannot wrap at 16
        // bits: left -30000 and right 30000 give width 60000, and reversed edges give a negative
        // size.
        return new Rectangle(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
    }
}
