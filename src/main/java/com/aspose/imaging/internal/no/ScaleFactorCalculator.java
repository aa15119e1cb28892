/*
 * Derives a stroke scale factor from an affine transform and a stroke style. The constructor
 * reduces the transform either to a pair of absolute axis scales or, when no such pair is
 * obtained, to a fixed fallback factor. computeScale then combines these with a miter limit, the
 * style's safe width and the threshold.
 */
package com.aspose.imaging.internal.no;

import com.aspose.imaging.internal.graphics2.MatrixConverter;
import com.aspose.imaging.internal.geometry8.MatrixMath;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.awt.geom.AffineTransform;

import static java.lang.Math.abs;
import static java.lang.Math.max;

public class ScaleFactorCalculator {
    private float scaleX = 1;
    private float scaleY = 1;
    /**
     * Set when scaleFactors does not return exactly two values; computeScale then ignores scaleX,
     * scaleY and the stroke width.
     */
    private boolean fixedScale = false;
    private float fallbackScale = 1;
    private final float threshold;
    private final StrokeStyle source;

    public ScaleFactorCalculator(AffineTransform transform, StrokeStyle source, boolean forWidth) {
        this(transform, source, forWidth, 2f);
    }

    public ScaleFactorCalculator(AffineTransform matrix, StrokeStyle source, boolean forWidth, float threshold) {
        this.source = source;
        this.threshold = threshold;
        // The diagonal entries are read directly only when forWidth is false and both diagonal
        // entries are non-zero; otherwise the whole matrix is decomposed.
        if (forWidth || matrix.getScaleX() == 0 || matrix.getScaleY() == 0) {
            float[] scales = MatrixMath.scaleFactors(MatrixConverter.wrap(matrix));
            if (scales.length == 2) {
                scaleX = abs(scales[0]);
                this.scaleY = abs(scales[1]);
            } else {
                fixedScale = true;
                float det = MatrixMath.determinant(MatrixConverter.wrap(matrix));
                // A zero determinant leaves fallbackScale at 1 and avoids a division by zero.
                if (abs(det) > 0f)
                    fallbackScale = threshold / det;
            }
        } else {
            scaleX = (float) abs(matrix.getScaleX());
            this.scaleY = (float) abs(matrix.getScaleY());
        }
    }

    public float computeScale(float miterLimit) {
        if (miterLimit <= 0) {
            miterLimit = 1;
        }

        float scale;
        if (this.fixedScale)
            scale = miterLimit * fallbackScale;
        else {
            final float width = this.source.getSafeWidth();
            // Uses the smaller axis scale. Example: threshold 2, scaleX 0.5, scaleY 1, width 1 and
            // miter limit 1 give max(1, 2 / 0.5) = 4, returned as 4 * 2 = 8.
            if (scaleX == scaleY || scaleX < scaleY)
                scale = max(miterLimit, this.threshold / (scaleX * width));
            else
                scale = max(miterLimit, this.threshold / (scaleY * width));
        }

        return scale * this.threshold;
    }
}
