/*
 * An affine 2D transform stored as six floats: the linear part m11, m12, m21, m22 and the
 * translation dx, dy. It offers exact value equality, a two-row text dump and a fixed 24-byte
 * size. It can also be converted to the drawing6 matrix type.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.reflection.TypeChecks;

public final class Matrix2 extends ComponentBase {
    private float m11;
    private float m12;
    private float m21;
    private float m22;
    private float dx;
    private float dy;

    public final float getM11() {
        return m11;
    }

    public final void setM11(float value) {
        m11 = value;
    }

    public final float getM12() {
        return m12;
    }

    public final void setM12(float value) {
        m12 = value;
    }

    public final float getM21() {
        return m21;
    }

    public final void setM21(float value) {
        m21 = value;
    }

    public final float getM22() {
        return m22;
    }

    public final void setM22(float value) {
        m22 = value;
    }

    public final float getDx() {
        return dx;
    }

    public final void setDx(float value) {
        dx = value;
    }

    public final float getDy() {
        return dy;
    }

    public final void setDy(float value) {
        dy = value;
    }

    /**
     * Every one of the six components must match through SingleHelper.equals.
     */
    private boolean equalsMatrix(Matrix2 other) {
        return SingleHelper.equals(m11, other.m11) && SingleHelper.equals(m12, other.m12) && SingleHelper.equals(m21, other.m21) && SingleHelper.equals(m22, other.m22) && SingleHelper.equals(dx, other.dx) && SingleHelper.equals(dy, other.dy);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        return TypeChecks.isInstance(obj, Matrix2.class) && equalsMatrix((Matrix2) obj);
    }

    /**
     * Folds the components in the order m11, m12, m21, m22, dx, dy. Changing that order changes
     * every hash.
     */
    @Override
    public int hashCode() {
        int hash = SingleHelper.hashCode2(m11);
        hash = (hash * 397) ^ SingleHelper.hashCode2(m12);
        hash = (hash * 397) ^ SingleHelper.hashCode2(m21);
        hash = (hash * 397) ^ SingleHelper.hashCode2(m22);
        hash = (hash * 397) ^ SingleHelper.hashCode2(dx);
        hash = (hash * 397) ^ SingleHelper.hashCode2(dy);
        return hash;
    }

    /**
     * The placeholder indices reorder the fields so that each printed row ends with its
     * translation. The first row is [m11, m12, dx] and the second is [m21, m22, dy], and each row
     * is preceded by CRLF.
     */
    @Override
    public String toString() {
        return StringUtil.format(StringUtil.concat("\r\n[{0}, {1}, {4}]",
                "\r\n[{2}, {3}, {5}]"),
                m11, m12, m21, m22, dx, dy);
    }

    /**
     * Six 4-byte floats.
     */
    @Override
    public int getDataSize() {
        return 24;
    }

    /**
     * Passes the six values in field order, so the conversion copies the components one for one.
     */
    public final com.aspose.slides.internal.drawing6.Matrix2 toFloatMatrix() {
        return new com.aspose.slides.internal.drawing6.Matrix2(m11, m12, m21, m22, dx, dy);
    }
}
