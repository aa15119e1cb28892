/*
 * Holds a mutable radius and angle. Copy and clone methods produce independent instances, and
 * equals compares both fields for an exact match.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class PolarPoint extends CloneableValue {
    double radius;
    float angle;

    public PolarPoint() {

    }

    public PolarPoint(double rad, float ang) {
        radius = rad;
        angle = ang;
    }


    /**
     * Overwrites both fields of dst, which must not be null.
     */
    public void copyTo(PolarPoint dst) {
        dst.radius = radius;
        dst.angle = angle;
    }


    public PolarPoint copy() {
        PolarPoint dst = new PolarPoint();
        this.copyTo(dst);
        return dst;
    }


    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsValues(PolarPoint other) {
        // Both fields must match exactly, so a NaN angle never equals another point's NaN. Only
        // the identity check in equals still succeeds for the same instance.
        return other.radius == this.radius && other.angle == this.angle;
    }

    @Override
    public boolean equals(Object obj) {

        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof PolarPoint))
            return false;

        PolarPoint other = (PolarPoint) obj;
        return this.equalsValues(other);
    }


    @Override
    public Object Clone() {
        return this.copy();
    }


    @Override
    public void CloneTo(Object dst) {
        // Casts dst, so an object that is not a PolarPoint causes a ClassCastException.
        this.copyTo((PolarPoint) dst);
    }
}
