/*
 * Holds the width, aspect, angle and matrix of an arrow transform as one mutable record. Its
 * toString places all four values, in that order, into a bracketed text template.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Arrow transformation parameters
 *
 */
public class CmxArrowTransform {
    private float width;
    private float aspect;
    private float angle;
    /**
     * The setter stores this reference and the getter returns the same one, so edits made to the
     * matrix through either are seen by every holder of it.
     */
    private Matrix matrix;

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final float getAspect() {
        return aspect;
    }

    public final void setAspect(float value) {
        aspect = value;
    }

    public final float getAngle() {
        return angle;
    }

    public final void setAngle(float value) {
        angle = value;
    }

    public final Matrix getMatrix() {
        return matrix;
    }

    public final void setMatrix(Matrix value) {
        matrix = value;
    }

    @Override
    public String toString() {
        return StringUtils2.format("[Width: {0}, Aspect: {1}, Angle: {2}, Matrix: {3}]", width, aspect, angle, matrix);
    }
}
