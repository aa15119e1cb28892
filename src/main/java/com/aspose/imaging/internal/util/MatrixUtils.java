/*
 * Builds and applies 2D affine matrices held as Matrix2 values m11, m12, m21, m22, dx, dy.
 * createSettingsMatrix maps clip-bound coordinates onto the bordered page described by
 * RasterizedPageInfo and can also flip Y. The remaining helpers transform points and vectors,
 * build basic matrices, and move matrices to and from six-element PsArray values in that same
 * order.
 */
package com.aspose.imaging.internal.util;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.Primitives;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.rasterization.RasterizedPageInfo;

public final class MatrixUtils {
  public static Matrix2 createSettingsMatrix(RasterizedPageInfo settings) {
    if (settings == null) {
      throw new ArgumentNullException("settings");
    }
    Matrix2 matrix = new Matrix2();
    SizeF2 originalSize = settings.getPageSize();
    SizeF2 innerPageSize;
    // The border is taken off both sides: a 600 x 800 page with borders 10 and 20 leaves an inner
    // size of 580 x 760.
    innerPageSize = new SizeF2(originalSize.getWidth() - settings.getBorderX() * 2.0F,
        originalSize.getHeight() - settings.getBorderY() * 2.0F);
    matrix.translate(settings.getBorderX(), settings.getBorderY());
    // With that inner size, clip bounds of 290 x 380 give scale factors of 2 and 2.
    applyPageScale(matrix, innerPageSize, settings.getClipBounds());
    // The Y flip is applied only when the settings report transparency.
    if (settings.hasTransparency()) {
      applyPageFlip(matrix, settings.getClipBounds());
    }
    return matrix;
  }

  public static void transformPoints(final Matrix2 matrix, final float[] x, final float[] y) {
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    }
    // x and y are single-element holders updated in place, and the original x is kept because the
    // new y needs it; matrix (2,0,0,3,5,7) maps (1,1) to (7,10).
    float originalX = x[0];
    x[0] = matrix.getM11() * originalX + matrix.getM21() * y[0] + matrix.getDx();
    y[0] = matrix.getM12() * originalX + matrix.getM22() * y[0] + matrix.getDy();
  }

  public static void transformVectors(final Matrix2 matrix, final float[] x, final float[] y) {
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    }
    float originalX = x[0];
    // This matches transformPoints without dx and dy, so translation has no effect: matrix
    // (2,0,0,3,5,7) maps (1,1) to (2,3).
    x[0] = matrix.getM11() * originalX + matrix.getM21() * y[0];
    y[0] = matrix.getM12() * originalX + matrix.getM22() * y[0];
  }

  public static PsArray toObjectArray(Matrix2 matrix) {
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    }
    return new PsArray(Float.valueOf(matrix.getM11()), Float.valueOf(matrix.getM12()),
        Float.valueOf(matrix.getM21()), Float.valueOf(matrix.getM22()),
        Float.valueOf(matrix.getDx()), Float.valueOf(matrix.getDy()));
  }

  public static Matrix2 fromObjectArray(PsArray array) {
    if (array == null) {
      throw new ArgumentNullException("array");
    }
    // Reads items 0 to 5 in the order toObjectArray writes them, so the array needs at least six
    // numeric items.
    return new Matrix2(Primitives.toFloat(array.getItem(0)), Primitives.toFloat(array.getItem(1)),
        Primitives.toFloat(array.getItem(2)), Primitives.toFloat(array.getItem(3)),
        Primitives.toFloat(array.getItem(4)), Primitives.toFloat(array.getItem(5)));
  }

  public static void copyToObjectArray(PsArray array, Matrix2 matrix) {
    if (array == null) {
      throw new ArgumentNullException("array");
    }
    if (matrix == null) {
      throw new ArgumentNullException("matrix");
    }
    // Overwrites the array in place, so every holder of this PsArray sees the new values.
    array.setItem(0, matrix.getM11());
    array.setItem(1, matrix.getM12());
    array.setItem(2, matrix.getM21());
    array.setItem(3, matrix.getM22());
    array.setItem(4, matrix.getDx());
    array.setItem(5, matrix.getDy());
  }

  public static Matrix2 createTranslation(final float tx, final float ty) {
    return new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, tx, ty);
  }

  public static Matrix2 createScale(final float sx, final float sy) {
    return new Matrix2(sx, 0.0F, 0.0F, sy, 0.0F, 0.0F);
  }

  public static Matrix2 createRotation(final float angle) {
    return new Matrix2((float) MathUtils.cos(angle), (float) MathUtils.sin(angle),
        -(float) MathUtils.sin(angle), (float) MathUtils.cos(angle),
        0.0F, 0.0F);
  }

  private static void applyPageScale(Matrix2 matrix, final SizeF2 pageSize, final RectangleD clipBounds) {
    matrix.scale(pageSize.getWidth() / clipBounds.getWidth(), pageSize.getHeight() / clipBounds.getHeight());
  }

  // Moves the origin to the bottom-left corner of the clip bounds and inverts the Y axis.
  private static void applyPageFlip(Matrix2 matrix, final RectangleD clipBounds) {
    matrix.translate(-clipBounds.getX(), clipBounds.getY() + clipBounds.getHeight());
    matrix.scale(1.0F, -1.0F);
  }

  private MatrixUtils() {
  }
}
