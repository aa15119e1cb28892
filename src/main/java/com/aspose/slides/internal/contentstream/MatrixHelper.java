/*
 * Static helpers for 2D affine matrices stored as Matrix2, whose toFloatArray yields six elements
 * that transformPoint applies as x' = e0·x + e2·y + e4 and y' = e1·x + e3·y + e5. parseMatrix
 * builds one from an array operand, createPageMatrix builds a y-flip for a page height, and the
 * remaining methods read single elements, scale factors or transformed points from an existing
 * matrix.
 */
package com.aspose.slides.internal.contentstream;

import com.aspose.slides.internal.pdfobjects.BaseArray;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class MatrixHelper {
   /**
    * Falls back to a no-argument Matrix2 when the value isn't a BaseArray, has fewer than six
    * items, or any of the first six isn't an IntegerObject; items past the sixth are ignored.
    */
   public static Matrix2 parseMatrix(NullObject value) {
      if (!TypeChecks.isInstanceOf(value, BaseArray.class)) {
         return new Matrix2();
      } else {
         BaseArray array = (BaseArray)value;
         if (array.size() < 6) {
            return new Matrix2();
         } else {
            for(int i = 0; i < 6; ++i) {
               if (!TypeChecks.isInstanceOf(array.get(i), IntegerObject.class)) {
                  return new Matrix2();
               }
            }

            return new Matrix2(((IntegerObject)array.get(0)).getValue(), ((IntegerObject)array.get(1)).getValue(), ((IntegerObject)array.get(2)).getValue(), ((IntegerObject)array.get(3)).getValue(), ((IntegerObject)array.get(4)).getValue(), ((IntegerObject)array.get(5)).getValue());
         }
      }
   }

   // Flips the y axis and shifts it by the given height.
   public static Matrix2 createPageMatrix(float height) {
      // For height 792 the point (0, 0) maps to (0, 792) and (0, 792) maps to (0, 0).
      return new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, height);
   }

   /**
    * Valid for row 0 to 2 and column 0 to 1; row 2, column 1 gives index 5, the y offset.
    */
   public static float getElement(Matrix2 matrix, int row, int column) {
      float[] elements = matrix.toFloatArray();
      return elements[row * 2 + column];
   }

   public static float getScaleX(Matrix2 matrix) {
      float[] elements = matrix.toFloatArray();
      // With no rotation or skew the raw element is returned with its sign, so a mirrored x scale
      // of -2 stays -2, whereas the square-root path below never returns a negative value.
      float scale = elements[0];
      float absB = MathHelper.abs(elements[1]);
      float absC = MathHelper.abs(elements[2]);
      // With rotation or skew the scale is the length of the first column.
      if (absB > 1.0E-6 || absC > 1.0E-6) {
         // For a 90-degree rotation (0, 1, -1, 0) this gives sqrt(0 + 1) = 1.
         scale = (float)MathHelper.sqrt(elements[0] * elements[0] + elements[1] * elements[1]);
      }

      return scale;
   }

   public static float getScaleY(Matrix2 matrix) {
      float[] elements = matrix.toFloatArray();
      // Same approach as getScaleX, but it uses elements 2 and 3; for a skewed matrix with c = 4
      // and d = 3 it returns sqrt(16 + 9) = 5.
      float scale = elements[3];
      float absB = MathHelper.abs(elements[1]);
      float absC = MathHelper.abs(elements[2]);
      if (absB > 1.0E-6 || absC > 1.0E-6) {
         scale = (float)MathHelper.sqrt(elements[2] * elements[2] + elements[3] * elements[3]);
      }

      return scale;
   }

   public static PointF2 transformPoint(float x, float y, Matrix2 matrix) {
      PointF2 point = new PointF2();
      // With createPageMatrix(792), the point (10, 20) becomes (10, 772).
      point.setX(matrix.toFloatArray()[0] * x + matrix.toFloatArray()[2] * y + matrix.toFloatArray()[4]);
      point.setY(matrix.toFloatArray()[1] * x + matrix.toFloatArray()[3] * y + matrix.toFloatArray()[5]);
      return point;
   }
}
