/*
 * Value type holding the start, control and end points of a quadratic Bezier segment, as produced
 * by BezierSegment2.subdivide. Setters copy into the segment's own point instances, while the
 * getters for the control and end points return those live instances. There is no getter for the
 * start point. equals compares all three points by value, and copy, clone and Clone each return a
 * new instance filled with the same values.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class QuadraticSegment extends CloneableValue {
    private PointF2 start = new PointF2();
    private PointF2 control = new PointF2();
    private PointF2 end = new PointF2();

    public final void setStart(PointF2 value) {
        value.copyTo(start);
    }

    public final PointF2 getControl() {
        return control;
    }

    public final void setControl(PointF2 value) {
        value.copyTo(control);
    }

    public final PointF2 getEnd() {
        return end;
    }

    public final void setEnd(PointF2 value) {
        value.copyTo(end);
    }

    /**
     * Values are copied into the target's existing point instances, so the target must be
     * non-null.
     */
    public void copyTo(QuadraticSegment item) {
        this.start.copyTo(item.start);
        this.control.copyTo(item.control);
        this.end.copyTo(item.end);
    }

    public QuadraticSegment copy() {
        QuadraticSegment result = new QuadraticSegment();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(QuadraticSegment other) {
        // Two segments are equal only when all three pairs of points are equal under
        // ObjectHelper.areEqual.
        return !(!ObjectHelper.areEqual(other.start, this.start) ||
                !ObjectHelper.areEqual(other.control, this.control) ||
                !ObjectHelper.areEqual(other.end, this.end));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof QuadraticSegment)) {
            return false;
        }

        return sameAs((QuadraticSegment) ((obj instanceof QuadraticSegment) ? obj : null));
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dst) {
        copyTo((QuadraticSegment) dst);
    }
}
