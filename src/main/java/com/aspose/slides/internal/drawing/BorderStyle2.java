/*
 * Holds an outline path object and two geometry objects. The four edge getters return the
 * outline's mode, tolerance, fill mode and stroke width, and fillPoints passes its arrays to the
 * outline's copyOrigin. The protected constructor leaves all three fields null, so outline must be
 * set before any getter, fillPoints, deepClone or dispose is called. deepClone, dispose, equals
 * and hashCode each cover the same three fields.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

public class BorderStyle2 implements IDisposable, DeepCloneable {
    protected PathPair outline;
    private Geometry fillStart;
    private Geometry fillEnd;

    protected BorderStyle2() {
    }

    public final int getLeft() {
        return outline.getMode();
    }

    public final float getTop() {
        return outline.getTolerance();
    }

    public final int getRight() {
        return outline.getFillMode();
    }

    public final float getBottom() {
        return outline.getStrokeWidth();
    }

    public final Geometry getFillStartValue() {
        return fillStart;
    }

    public final Geometry getFillEndValue() {
        return fillEnd;
    }

    public final void fillPoints(int[] xs, int[] ys) {
        outline.copyOrigin(xs, ys);
    }

    @Override
    public final Object deepClone() {
        // The copy is always a plain BorderStyle2, even when called on a subclass. Each of the
        // three fields is cloned in turn, so a null field throws here.
        BorderStyle2 copy = new BorderStyle2();
        copy.outline = (PathPair) outline.deepClone();
        copy.fillStart = (Geometry) fillStart.deepClone();
        copy.fillEnd = (Geometry) fillEnd.deepClone();
        return copy;
    }

    @Override
    public final void dispose() {
        outline.dispose();
        fillStart.dispose();
        fillEnd.dispose();
    }

    protected final boolean equalsState(BorderStyle2 other) {
        return ObjectHelper.objectEquals(outline, other.outline)
                && ObjectHelper.objectEquals(fillStart, other.fillStart)
                && ObjectHelper.objectEquals(fillEnd, other.fillEnd);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Exact runtime types must match, so a subclass instance never equals a base instance,
        // even with the same fields.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return equalsState((BorderStyle2) obj);
    }

    @Override
    public int hashCode() {
        // Null fields add 0. With hashes 1, 2 and 3: 1*397=397, 397^2=399, 399*397=158403, and
        // 158403^3=158400.
        return ((outline != null ? outline.hashCode() : 0) * 397
                ^ (fillStart != null ? fillStart.hashCode() : 0)) * 397
                ^ (fillEnd != null ? fillEnd.hashCode() : 0);
    }
}
