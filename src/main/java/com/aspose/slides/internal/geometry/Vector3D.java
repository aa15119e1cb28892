/*
 * Holds a mutable triple of doubles with value-copy semantics. copy, clone and Clone each return a
 * new Vector3D filled through copyTo, and CloneTo writes into an existing one. Equality compares
 * the three components with ==, so a vector holding NaN equals only itself through the reference
 * check, and 0.0 equals -0.0.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class Vector3D extends CloneableValue {
    private double xComponent = 0.0D;
    private double yComponent = 0.0D;
    private double zComponent = 0.0D;

    public Vector3D() {
    }

    public Vector3D(double x, double y, double z) {
        this.xComponent = x;
        this.yComponent = y;
        this.zComponent = z;
    }

    /**
     * Overwrites all three components of target in place, so target must be non-null.
     */
    public void copyTo(Vector3D target) {
        target.xComponent = this.xComponent;
        target.yComponent = this.yComponent;
        target.zComponent = this.zComponent;
    }

    public Vector3D copy() {
        Vector3D result = new Vector3D();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameValues(Vector3D other) {
        return (other.xComponent == this.xComponent) && (other.yComponent == this.yComponent) && (other.zComponent == this.zComponent);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof Vector3D)) {
            return false;
        } else {
            return this.sameValues((Vector3D) obj);
        }
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // The destination is cast first, so passing anything other than a Vector3D throws
        // ClassCastException.
        copyTo((Vector3D) dest);
    }
}
