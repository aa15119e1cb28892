package com.aspose.imaging.internal.emfplayer;

import com.aspose.imaging.internal.drawing4.Matrix2;

public final class MatrixScaleInverter {
    
    private MatrixScaleInverter() {}

    /**
     * Returns a new matrix scaled by the reciprocals of the scale values of the input {@code matrix}.
     *
     * @param matrix {@code Matrix2} whose scale values are inverted.
     * @return new {@code Matrix2} with inverted scale values.
     */
    public static Matrix2 invertScale(Matrix2 matrix) {
        // A zero scale gives an infinite reciprocal rather than an exception. For scales 2 and 4
        // the result scales by 0.5 and 0.25.
        Matrix2 result = new Matrix2();
        result.setScale(1.0F / matrix.getScaleX(), 1.0F / matrix.getScaleY(), 0);
        return result;
    }
}
