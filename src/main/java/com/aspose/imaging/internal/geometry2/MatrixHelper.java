/*
 * Matrix helpers: an exact identity test, an element-by-element copy into a new Matrix, and one
 * shared InternalMatrix instance.
 */
package com.aspose.imaging.internal.geometry2;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.graphics2.InternalMatrix;

public final class MatrixHelper {
    /**
     * The public field and getInstance return the same object, so any change to it is seen by
     * every caller.
     */
    public static final InternalMatrix instance = new InternalMatrix();

    private MatrixHelper() {
    }

    public static InternalMatrix getInstance() {
        return instance;
    }

    public static boolean isIdentity(Matrix matrix) {
        // Uses exact float comparison, so an element such as 0.9999999 makes the matrix count as
        // not identity.
        return matrix.getM11() == 1.0f && matrix.getM12() == 0.0f &&
                matrix.getM21() == 0.0f && matrix.getM22() == 1.0f &&
                matrix.getM31() == 0.0f && matrix.getM32() == 0.0f;
    }

    public static Matrix copyMatrix(Matrix source) {
        return new Matrix(source.getM11(), source.getM12(), source.getM21(), source.getM22(), source.getM31(), source.getM32());
    }
}
