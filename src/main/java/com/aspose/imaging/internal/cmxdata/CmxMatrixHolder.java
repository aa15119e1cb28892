package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.Matrix;

/**
 * Special class to hold Matrix class object instance
 *
 */
public class CmxMatrixHolder {
    /**
     * The matrix may be null until set.
     */
    private Matrix matrix;

    public final Matrix getMatrix() {
        return matrix;
    }

    public final void setMatrix(Matrix value) {
        matrix = value;
    }
}
