/*
 * Mutable value made of two PointF2 values and a FlagHolder. It supports deep copy into another
 * instance, cloning and field-by-field equality, and createSnapshot derives a ShapeTransform from
 * these fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectExt;

class FrameState extends CloneableValue {
    public PointF2 outline;
    public PointF2 fill;
    public FlagHolder effects;

    public final ShapeTransform createSnapshot() {
        ShapeTransform transform = new ShapeTransform();
        // The offset comes from outline and from fill passed through PointF2.scale with factor 2,
        // joined by PointF2.combine, and is copied into the transform's existing offset object.
        PointF2.combine(outline, PointF2.scale(fill, 2)).copyTo(transform.offset);
        // Each flag is copied by name, so the order of these three assignments does not matter.
        transform.primary = effects.primary;
        transform.tertiary = effects.tertiary;
        transform.secondary = effects.secondary;
        return transform;
    }


    /**
     * All three fields are allocated here because copyInto writes into the destination's existing
     * objects and needs them non-null.
     */
    public FrameState() {
        this.outline = new PointF2();
        this.fill = new PointF2();
        this.effects = new FlagHolder();
    }

    /**
     * Writes into dst's current field objects instead of replacing them.
     */
    public void copyInto(FrameState dst) {
        outline.copyTo(dst.outline);
        fill.copyTo(dst.fill);
        effects.copyTo(dst.effects);
    }

    public FrameState copy() {
        FrameState dst = new FrameState();
        copyInto(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }


    private boolean sameAs(FrameState other) {
        // Each field is compared with objectEquals, so equality depends on PointF2 and FlagHolder
        // equality.
        return ObjectExt.objectEquals(other.outline, this.outline)
               && ObjectExt.objectEquals(other.fill, this.fill)
               && ObjectExt.objectEquals(other.effects, this.effects);
    }


    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(null, obj)) return false;
        if (ObjectExt.referenceEquals(this, obj)) return true;
        if (!(obj instanceof FrameState)) return false;
        return sameAs((FrameState) obj);
    }


    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object to) {
        // Throws ClassCastException when the target is not a FrameState.
        copyInto((FrameState) to);
    }
}
