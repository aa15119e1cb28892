/*
 * Holds seven values for one pen record on top of BaseRecord2: width, height and the four edge
 * values left, top, right and bottom as longs, plus a Bitmap named style. They are stored
 * unchecked and are compared and hashed after the superclass state.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.Bitmap;

public class PenRecord extends BaseRecord2 {
    public PenRecord(RecordContext context) {
        super(context);
    }

    /**
     * isEqualTo compares all six long fields in full, but hashCode casts each to int and keeps
     * only the low 32 bits; for example, a width of 4294967297 hashes as 1.
     */
    private long width;

    public final long getWidth() {
        return width;
    }

    public final void setWidth(long value) {
        width = value;
    }

    private long height;

    public final long getHeight() {
        return height;
    }

    public final void setHeight(long value) {
        height = value;
    }

    /**
     * No relation between left, right, top and bottom is enforced, so a right smaller than left is
     * stored as given.
     */
    private long left;

    public final long getLeft() {
        return left;
    }

    public final void setLeft(long value) {
        left = value;
    }

    private long top;

    public final long getTop() {
        return top;
    }

    public final void setTop(long value) {
        top = value;
    }

    private long right;

    public final long getRight() {
        return right;
    }

    public final void setRight(long value) {
        right = value;
    }

    private long bottom;

    public final long getBottom() {
        return bottom;
    }

    public final void setBottom(long value) {
        bottom = value;
    }

    private Bitmap style;

    public final Bitmap getStyle() {
        return style;
    }

    public final void setStyle(Bitmap value) {
        style = value;
    }

    protected final boolean isEqualTo(PenRecord other) {
        // super.isEqualTo runs first, then the longs with ==, then style through
        // ObjectHelper.equals.
        return (super.isEqualTo(other) && width == other.width && height == other.height && left == other.left && top == other.top && right == other.right && bottom == other.bottom && com.aspose.slides.ms.System.ObjectHelper.equals(style, other.style));
    }

    @Override
    public boolean equals(Object obj) {
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((PenRecord) obj);
    }

    @Override
    public int hashCode() {
        // Mixes in the fields in declaration order with the 397 multiply-and-XOR step; a null
        // style adds 0.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((int) width);
            hashCode = (hashCode * 397) ^ ((int) height);
            hashCode = (hashCode * 397) ^ ((int) left);
            hashCode = (hashCode * 397) ^ ((int) top);
            hashCode = (hashCode * 397) ^ ((int) right);
            hashCode = (hashCode * 397) ^ ((int) bottom);
            hashCode = (hashCode * 397) ^ ((style != null) ? style.hashCode() : 0);
            return hashCode;
        }
    }
}
