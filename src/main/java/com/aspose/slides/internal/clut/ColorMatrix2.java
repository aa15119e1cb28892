package com.aspose.slides.internal.clut;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.colorprofile.transform.ColorUtils;

/**
 * Applies a 3x3 matrix, stored row by row, to three color components and adds the last three
 * elements as offsets when the array has 12 entries. Inputs and results both pass through
 * clampUnit.
 */
public class ColorMatrix2 {


    private float[] matrix;

    public ColorMatrix2(float[] source) {
        if ((source.length != 12) && (source.length != 9)) {
            throw new ArgumentException("Matrix can have 12 or 9 elements only");
        }
        // The array is kept as given and is not copied, so later changes to source change the
        // transform.
        matrix = source;
    }

    public final void apply(float[] rgb) {
        float[] xyz = {ColorUtils.clampUnit(rgb[0]), ColorUtils.clampUnit(rgb[1]), ColorUtils.clampUnit(rgb[2])};

        float r = matrix[0] * xyz[0] + matrix[1] * xyz[1] + matrix[2] * xyz[2];
        float g = matrix[3] * xyz[0] + matrix[4] * xyz[1] + matrix[5] * xyz[2];
        float b = matrix[6] * xyz[0] + matrix[7] * xyz[1] + matrix[8] * xyz[2];

        if (matrix.length == 12) {
            r += matrix[9];
            g += matrix[10];
            b += matrix[11];
        }

        rgb[0] = ColorUtils.clampUnit(r);
        rgb[1] = ColorUtils.clampUnit(g);
        rgb[2] = ColorUtils.clampUnit(b);
    }

}
