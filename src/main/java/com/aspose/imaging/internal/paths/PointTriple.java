/*
 * Three mutable points with value-style copying and equality. copyFrom overwrites the points in
 * place, so the point instances a triple holds never change identity.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.graphics.PathPoint;

public class PointTriple extends CloneableBase {
    private PathPoint first = new PathPoint();
    private PathPoint second = new PathPoint();
    private PathPoint third = new PathPoint();

    public PathPoint getFirst() {
        return first;
    }

    /**
     * The copy-to methods write into a caller-supplied point instead of handing out the internal
     * one, as the getters do.
     */
    public void copyFirstTo(PathPoint t) {
        t.copyFrom(first);
    }

    public PathPoint getSecond() {
        return second;
    }

    public void copySecondTo(PathPoint t) {
        t.copyFrom(second);
    }

    public PathPoint getThird() {
        return third;
    }

    public void copyThirdTo(PathPoint t) {
        t.copyFrom(third);
    }

    public void copyFrom(PointTriple copy) {
        first.copyFrom(copy.first);
        second.copyFrom(copy.second);
        third.copyFrom(copy.third);
    }

    public PointTriple copy() {
        PointTriple result = new PointTriple();
        result.copyFrom(this);
        return result;
    }

    private boolean pointsEqual(PointTriple pt) {
        return ObjectUtils.equal(pt.first, first) && ObjectUtils.equal(pt.second, second) && ObjectUtils.equal(pt.third, third);
    }

    /**
     * Equal when another PointTriple holds equal points in the same positions; null and other
     * types are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) return false;
        if (ObjectUtils.referenceEquals(this, obj)) return true;
        if ((!(obj instanceof PointTriple))) return false;
        PointTriple other = (PointTriple) obj;
        return pointsEqual(other);
    }

    @Override
    public int hashCode() {
        // Combines the three point hashes with OR, so equal triples always hash alike.
        return second.hashCode() | third.hashCode() | first.hashCode();
    }

    /**
     * a must not be null, since equals is called on it.
     */
    public static boolean equal(PointTriple a, PointTriple b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Copies the points of target into this triple.
     */
    @Override
    public void CloneTo(Object target) {
        copyFrom((PointTriple) target);
    }
}
