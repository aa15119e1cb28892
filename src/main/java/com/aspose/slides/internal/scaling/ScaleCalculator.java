/*
 * Derives per-axis scale factors from an affine transform once, at construction. computeWidth then
 * turns a stroke width into a scaled width from them. The width is raised to a minimum tied to the
 * smaller axis scale and the PathSpec resolution, or multiplied by a determinant-based factor when
 * ClipHelper yields no per-axis scales.
 */
package com.aspose.slides.internal.scaling;

import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.geometry.ClipHelper;
import com.aspose.slides.internal.shapepath.PathSpec;

import java.awt.geom.AffineTransform;

/**
 * Computes anisotropic scale from an affine transform, with configurable base width.
 */
public class ScaleCalculator {

    private final PathSpec metrics;
    /**
     * Both axis scales and fallbackScale default to 1; useFallback switches computeWidth to the
     * determinant-based formula.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private boolean useFallback = false;
    private float fallbackScale = 1.0f;
    private final float baseWidth;

    /** Default constructor: base width = 2.0. */
    public ScaleCalculator(AffineTransform xform, PathSpec mets, boolean useFB) {
        this(xform, mets, useFB, 2.0f);
    }

    /** Constructor with explicit base width. */
    public ScaleCalculator(AffineTransform xform, PathSpec mets, boolean useFB, float baseWidth) {
        this.metrics = mets;
        this.baseWidth = baseWidth;
        // ClipHelper is used when requested or when a diagonal term is zero, as under a 90-degree
        // rotation; otherwise the absolute diagonal terms serve directly.
        if (useFB || xform.getScaleX() == 0.0 || xform.getScaleY() == 0.0) {
            float[] scales = ClipHelper.getScales(Matrix2.wrap(xform));
            // Only a two-element result gives per-axis scales; any other length switches to the
            // determinant fallback.
            if (scales.length == 2) {
                scaleX = Math.abs(scales[0]);
                scaleY = Math.abs(scales[1]);
            } else {
                useFallback = true;
                float determinant = ClipHelper.getDeterminant(Matrix2.wrap(xform));
                if (Math.abs(determinant) > 0.0f) {
                    // A zero determinant leaves fallbackScale at 1. Example: base width 2 and
                    // determinant 4 give 0.5.
                    fallbackScale = baseWidth / determinant;
                }
            }
        } else {
            scaleX = (float) Math.abs(xform.getScaleX());
            scaleY = (float) Math.abs(xform.getScaleY());
        }
    }

    /** Computes the scaled stroke width for the given width. */
    public float computeWidth(float strokeWidth) {
        float width = strokeWidth;
        // A non-positive stroke width is treated as 1.
        if (strokeWidth <= 0.0f) {
            width = 1.0f;
        }
        float result;
        if (useFallback) {
            result = width * fallbackScale;
        } else {
            float dpi = metrics.getResolution();
            float scale;
            // The condition is equivalent to scaleX <= scaleY, so the smaller axis scale sets the
            // minimum. Example: width 0.5, base 2, scales (2,4) and resolution 1 give max(0.5,
            // 2/2) = 1.
            if (scaleX == scaleY || scaleX < scaleY) {
                scale = Math.max(width, baseWidth / (scaleX * dpi));
            } else {
                scale = Math.max(width, baseWidth / (scaleY * dpi));
            }
            result = scale;
        }
        // Both branches are multiplied by baseWidth, so the example above returns 2, and the
        // fallback returns baseWidth * width * fallbackScale.
        return baseWidth * result;
    }
}
