/*
 * Affine 2D transform held as six values a to f, defaulting to identity. It maps (x, y) to (a*x +
 * c*y + e, b*x + d*y + f).
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.ms.System.DeepCloneable;

public class Matrix2 implements DeepCloneable {
    public final double getA() {
        return values[0];
    }

    public final void setA(double value) {
        values[0] = value;
    }

    public final double getB() {
        return values[1];
    }

    public final void setB(double value) {
        values[1] = value;
    }

    public final double getC() {
        return values[2];
    }

    public final void setC(double value) {
        values[2] = value;
    }

    public final double getD() {
        return values[3];
    }

    public final void setD(double value) {
        values[3] = value;
    }

    public final double getE() {
        return values[4];
    }

    public final void setE(double value) {
        values[4] = value;
    }

    public final double getF() {
        return values[5];
    }

    public final void setF(double value) {
        values[5] = value;
    }

    public Matrix2() {
        values = new double[] {1, 0, 0, 1, 0, 0};
    }

    public Matrix2(double[] values) {
        // Any length but 6 is rejected; the given array itself is kept, so later writes to it
        // change the matrix.
        if (values.length != 6) {
            throw new ArgumentException();
        }
        this.values = values;
    }

    /**
     * Results go into element 0 of xx and yy.
     */
    public final void transform(double x, double y, double[] xx, double[] yy) {
        xx[0] = (getA() * x) + (getC() * y) + getE();
        yy[0] = (getB() * x) + (getD() * y) + getF();
    }

    public final Matrix2 multiply(Matrix2 other) {
        // Composes this transform first, then other: if this is a translation with e 5 and other
        // scales by 2, the result has a 2 and e 10, and (1, 0) maps to 12, matching (1 + 5) * 2.
        Matrix2 result = new Matrix2();
        result.setA((getA() * other.getA()) + (getB() * other.getC()));
        result.setB((getA() * other.getB()) + (getB() * other.getD()));
        result.setC((getC() * other.getA()) + (getD() * other.getC()));
        result.setD((getC() * other.getB()) + (getD() * other.getD()));
        result.setE((getE() * other.getA()) + (getF() * other.getC()) + other.getE());
        result.setF((getE() * other.getB()) + (getF() * other.getD()) + other.getF());
        return result;
    }

    private double[] values;

    @Override
    public final Object deepClone() {
        // Builds a new matrix from OffsetUtil.copyOf applied to the values array.
        return new Matrix2(OffsetUtil.copyOf(values));
    }
}
