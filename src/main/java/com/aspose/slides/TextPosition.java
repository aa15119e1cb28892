/*
 * Value-style record of a text block's start and end points, width, height and visibility. copyTo
 * fills an existing destination field by field, copy, clone and Clone each create a new instance
 * and copy into it, and equals compares all five fields.
 */
package com.aspose.slides;

// ---------------------------------------------------------------------------
/// Positioning information for a block of text.
// ---------------------------------------------------------------------------
class TextPosition extends com.aspose.slides.internal.od.CloneableValue
{
    // -----------------------------------------------------------------------
    /// Ctor.
    // -----------------------------------------------------------------------
    public TextPosition()
    {
        // Both points are created here because copyTo writes into the destination's existing point
        // objects rather than replacing them.
        this.startPoint = new PointF2();
        this.endPoint = new PointF2();
    }

    public void copyTo(TextPosition dest) {
        // Point values go into dest's own PointF2 instances, so dest.startPoint and dest.endPoint
        // must be non-null, which holds for any instance made by the constructor.
        this.startPoint.copyTo(dest.startPoint);
        this.endPoint.copyTo(dest.endPoint);
        dest.width = this.width;
        dest.height = this.height;
        dest.isVisible = this.isVisible;
    }

    /**
     * The new object gets its own points from the constructor, which then receive this instance's
     * point values.
     */
    public TextPosition copy() {
        TextPosition newClass = new TextPosition();
        copyTo(newClass);
        return newClass;
    }

    @Override
    public Object clone() { return this.copy(); }

    @Override
    public Object Clone() { return this.copy(); }

    @Override
    public void CloneTo(Object dest) { copyTo((TextPosition)(dest)); }

    private boolean equalsFields(TextPosition other) {
        // Points are compared null-safely through PointF2.equals and sizes with exact float ==, so
        // a NaN width or height never equals itself.
        return (other.startPoint == null ? this.startPoint == null : other.startPoint.equals(this.startPoint)) &&
                (other.endPoint == null ? this.endPoint == null : other.endPoint.equals(this.endPoint)) &&
                other.width == this.width &&
                other.height == this.height &&
                other.isVisible == this.isVisible;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (this == obj) return true;

        if (!(obj instanceof TextPosition)) return false;

        return equalsFields((TextPosition)(obj));
    }

    // -----------------------------------------------------------------------
    /// Start point of the line.
    // -----------------------------------------------------------------------

    public PointF2 startPoint;

    // -----------------------------------------------------------------------
    /// End point of the line.
    // -----------------------------------------------------------------------

    public PointF2 endPoint;

    // -----------------------------------------------------------------------
    /// The width of the text being displayed.
    // -----------------------------------------------------------------------

    public float width;

    // -----------------------------------------------------------------------
    /// The height of the text being displayed.
    // -----------------------------------------------------------------------

    public float height;

    // -----------------------------------------------------------------------
    /// A value indicating whether this object is visible.
    // -----------------------------------------------------------------------

    public boolean isVisible;
}
