/*
 * Holds an ArgbColor value and an AffineMatrix bounds; the shorter constructors fall back to a
 * copy of ArgbColor.DEFAULT and a matrix built from four zeros.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing5.AffineMatrix;

final class GeometryContext {
    private final ArgbColor matrix = new ArgbColor();
    private final AffineMatrix bounds;

    public GeometryContext() {
        this(ArgbColor.DEFAULT.copy());
    }

    public GeometryContext(ArgbColor matrix) {
        this(matrix.copy(), new AffineMatrix(0.0, 0.0, 0.0, 0.0));
    }

    public GeometryContext(ArgbColor matrix, AffineMatrix bounds)
    {
        // The field is final, so the value is written into it with copyTo; bounds is stored
        // exactly as passed.
        matrix.copyTo(this.matrix);
        this.bounds = bounds;
    }

    public final AffineMatrix getBounds()
    {
            return this.bounds;
    }
}
