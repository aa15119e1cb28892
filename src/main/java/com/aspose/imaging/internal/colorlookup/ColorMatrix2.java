/*
 * Applies a 3×3 color matrix, optionally followed by a three-value offset, to the first three
 * entries of a float array in place. Nine elements mean matrix only; twelve add offsets at indices
 * 9 to 11.
 */
package com.aspose.imaging.internal.colorlookup;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.color.ColorValueUtils;

/**
 * Color matrix implementation.
 */
public class ColorMatrix2
{
    private final float[] matrix;

    public ColorMatrix2(float[] matrix)
    {
        // Other lengths are refused, so transform and isDiagonal can index up to 8, or up to 11
        // when the length is 12.
        if (matrix.length != 12 && matrix.length != 9)
        {
            throw new ArgumentException("Matrix can have 12 or 9 elements only");
        }

        // The caller's array is kept, not copied, so later changes to it alter this matrix.
        this.matrix = matrix;
    }

    public boolean isDiagonal()
    {
        // True only for an identity: every off-diagonal and offset entry is zero and each diagonal
        // entry passes isOne, so a scaling matrix with diagonal 2 gives false.
        return
        !(Math.abs(matrix[1]) > 0) &&
        !(Math.abs(matrix[2]) > 0) &&
        !(Math.abs(matrix[3]) > 0) &&
        !(Math.abs(matrix[5]) > 0) &&
        !(Math.abs(matrix[6]) > 0) &&
        !(Math.abs(matrix[7]) > 0) &&
        // the offset elements exist only in a 12-element matrix
        (matrix.length != 12 ||
        !(Math.abs(matrix[9]) > 0) &&
        !(Math.abs(matrix[10]) > 0) &&
        !(Math.abs(matrix[11]) > 0)) &&
        ColorValueUtils.isOne(matrix[0]) &&
        ColorValueUtils.isOne(matrix[4]) &&
        ColorValueUtils.isOne(matrix[8]);
    }

    public void transform(float[] result)
    {
        float red = ColorValueUtils.clamp(result[0]);
        float green = ColorValueUtils.clamp(result[1]);
        float blue = ColorValueUtils.clamp(result[2]);

        // Rows are stored one after another: elements 0–2 give red, 3–5 green and 6–8 blue. An
        // identity with a red offset of 0.1 turns red 0.5 into 0.6 before clamping.
        float transformedRed =
            matrix[0] * red +
            matrix[1] * green +
            matrix[2] * blue;

        float transformedGreen =
            matrix[3] * red +
            matrix[4] * green +
            matrix[5] * blue;

        float transformedBlue =
            matrix[6] * red +
            matrix[7] * green +
            matrix[8] * blue;

        if (matrix.length == 12)
        {
            transformedRed += matrix[9];
            transformedGreen += matrix[10];
            transformedBlue += matrix[11];
        }

        result[0] = ColorValueUtils.clamp(transformedRed);
        result[1] = ColorValueUtils.clamp(transformedGreen);
        result[2] = ColorValueUtils.clamp(transformedBlue);
    }
}
