/*
 * Wraps one gradient paint object built from a rectangle, two colors and an angle. Every accessor
 * reads or writes that object, and getPaint hands the same object to renderers, so setter changes
 * show up in later painting. Copying, disposal and equality all go through this single field.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.drawing6.GeometryDefaults;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing6.PointArrays;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;

public final class GradientBrush extends Brush {
    private GeometryDefaults data;

    public GradientBrush(FloatRectangle rectangle, ArgbColor startColor, ArgbColor endColor, float angle) {
        // The rectangle is copied before it is stored, so later changes to the caller's rectangle
        // do not move the gradient. Both colors are passed in their native form.
        data = new GeometryDefaults(rectangle.copy(), startColor.getNativeColor(), endColor.getNativeColor(), angle);
    }

    /**
     * Used only by deepClone, which assigns data right after.
     */
    private GradientBrush() {
    }

    public final PointArrays getTransform() {
        return data.getPointArrays();
    }

    public final boolean isWrapped() {
        return data.isWrapped();
    }

    public final void setEnabled(boolean enabled) {
        data.setEnabled(enabled);
    }

    public final ArgbColor[] getStops() {
        return data.getStopColors();
    }

    public final PathData getMatrix() {
        return data.getPathData();
    }

    public final void setMatrix(PathData matrix) {
        data.setPathData(matrix);
    }

    public final FloatRectangle getRectangle() {
        return data.getBounds();
    }

    public final Matrix2 getOffset() {
        return data.getTransformMatrix();
    }

    public final void setOffset(Matrix2 offset) {
        data.setTransformMatrix(offset);
    }

    public final int getAlpha() {
        return data.getAlpha();
    }

    public final void setAlpha(int alpha) {
        data.setAlpha(alpha);
    }

    @Override
    public TransformedPaint getPaint() {
        // Returned directly, not copied, so disposing this brush disposes the paint a renderer may
        // still hold.
        return data;
    }

    @Override
    public Object deepClone() {
        GradientBrush copy = new GradientBrush();
        // The clone gets its own cloned paint object rather than sharing this brush's.
        copy.data = (GeometryDefaults) data.deepClone();
        return copy;
    }

    @Override
    public void dispose() {
        data.dispose();
    }

    private boolean equalsGradient(GradientBrush other) {
        return ObjectHelper.objectEquals(data, other.data);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Because the class is final, the instance check is an exact type match.
        return TypeChecks.isInstance(obj, GradientBrush.class) && equalsGradient((GradientBrush) obj);
    }

    @Override
    public int hashCode() {
        // A null paint hashes to 0.
        return data != null ? data.hashCode() : 0;
    }
}
