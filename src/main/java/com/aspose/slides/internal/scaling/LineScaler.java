/*
 * The calculator is created lazily on the first call without a stroke path and reused afterwards.
 * It is always built with the fallback flag set and base width 2. The fallback result depends only
 * on the stroke width and two PathSpec values, not on the transform.
 */
package com.aspose.slides.internal.scaling;

import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.shapepath.PathSpec;

import java.awt.geom.AffineTransform;

/**
 * Computes a stroke width scale, delegating to ScaleCalculator unless the paths carry a stroke path.
 */
public class LineScaler {

    private final AffineTransform transform;
    private final PathSpec metrics;
    /**
     * Null until needed; getScale never reaches this branch when the paths carry a stroke path.
     */
    private ScaleCalculator scaler;

    public LineScaler(AffineTransform xform, PathSpec mets) {
        this.transform = xform;
        this.metrics = mets;
    }

    public float getScale(PathPair paths) {
        if (paths.hasStrokePath()) {
            return getFallbackScale(paths);
        }
        if (scaler == null) {
            scaler = new ScaleCalculator(transform, metrics, true);
        }
        return scaler.computeWidth(paths.getStrokeWidth());
    }

    private float getFallbackScale(PathPair paths) {
        // The threshold test uses the raw stroke width, even when it is zero or negative.
        float scale = metrics.getWidthScale() * paths.getStrokeWidth();
        float ref = paths.getStrokeWidth();
        // A non-positive width falls back to 1 before any doubling.
        if (ref <= 0.0f) {
            ref = 1.0f;
        }
        if (scale >= metrics.getWidthThreshold()) {
            // Example: width 0.5, width scale 4 and threshold 2 give scale 2, which is at least
            // the threshold, so 1.0 is returned.
            ref = 2.0f * ref;
        }
        return ref;
    }
}
