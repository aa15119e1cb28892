/*
 * Reads a colour matrix effect as 25 Int32 values stored row by row into a 5 by 5 matrix. Only a
 * reader is provided.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusColorMatrixEffect;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Class of conversion stream to EmfPlusColorMatrixEffect
 */
public final class ColorMatrixEffectCodec {
    /**
     * Read color matrix effect
     *
     * @param reader DataInput
     * @return EmfPlusColorMatrixEffect
     */
    public static EmfPlusColorMatrixEffect readColorMatrixEffect(DataInput reader) {
        EmfPlusColorMatrixEffect result = new EmfPlusColorMatrixEffect();
        // Only the outer array is sized here; each row is created inside the loop.
        int[][] matrix = new int[5][];
        // The outer loop fills rows and the inner loop fills columns, so the i-th group of five
        // values becomes matrix[i]. For example, the seventh value read lands at matrix[1][1].
        for (int i = 0; i < 5; i++) {
            int[] array = new int[5];
            for (int j = 0; j < 5; j++) {
                array[j] = reader.readInt32();
            }
            matrix[i] = array;
        }
        result.setMatrix(matrix);
        return result;
    }

    private ColorMatrixEffectCodec() {
    }
}
