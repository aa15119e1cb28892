/*
 * Stores the six float terms of a 2D transform matrix, four linear terms and two offsets, and
 * converts them to the drawing Matrix type through toMatrix. Equality and hashing each run over
 * all six terms in the same order.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Matrix2 extends EmfObject {
    private float _m11;

    public final float getM11() {
        return _m11;
    }

    public final void setM11(float value) {
        _m11 = value;
    }

    private float _m12;

    public final float getM12() {
        return _m12;
    }

    public final void setM12(float value) {
        _m12 = value;
    }

    private float _m21;

    public final float getM21() {
        return _m21;
    }

    public final void setM21(float value) {
        _m21 = value;
    }

    private float _m22;

    public final float getM22() {
        return _m22;
    }

    public final void setM22(float value) {
        _m22 = value;
    }

    private float _dx;

    public final float getDx() {
        return _dx;
    }

    public final void setDx(float value) {
        _dx = value;
    }

    private float _dy;

    public final float getDy() {
        return _dy;
    }

    public final void setDy(float value) {
        _dy = value;
    }

    @Override
    public String toString() {
        return StringUtil.format("[M11: {0}, M12: {1}, M21: {2}, M22: {3}, Dx: {4}, Dy: {5}]", _m11, _m12, _m21, _m22, _dx, _dy);
    }

    /**
     * All six terms must match; each float is compared through SingleHelper.equals rather than
     * with ==.
     */
    protected final boolean SameAs(Matrix2 obj) {
        return SingleHelper.equals(_m11, obj._m11) && SingleHelper.equals(_m12, obj._m12) && SingleHelper.equals(_m21, obj._m21) && SingleHelper.equals(_m22, obj._m22) && SingleHelper.equals(_dx, obj._dx) && SingleHelper.equals(_dy, obj._dy);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.<Object>referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.<Object>referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        return SameAs((Matrix2) obj);
    }

    @Override
    public int hashCode() {
        // Each term's SingleHelper.hashCode2 value is folded in with the multiply-by-397-then-xor
        // chain, starting at m11 and ending at dy.
        return ((((SingleHelper.hashCode2(_m11) * 397 ^ SingleHelper.hashCode2(_m12)) * 397 ^ SingleHelper.hashCode2(_m21)) * 397 ^ SingleHelper.hashCode2(_m22)) * 397 ^ SingleHelper.hashCode2(_dx)) * 397 ^ SingleHelper.hashCode2(_dy);
    }

    /**
     * Terms are passed in the order m11, m12, m21, m22, dx, dy. A new Matrix is built on each call
     * from primitive values, so changes to it never reach this object.
     */
    public final com.aspose.slides.internal.drawing6.Matrix toMatrix() {
        return new com.aspose.slides.internal.drawing6.Matrix(_m11, _m12, _m21, _m22, _dx, _dy);
    }
}
