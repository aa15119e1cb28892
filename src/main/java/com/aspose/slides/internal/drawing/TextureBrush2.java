/*
 * Wraps a gradient paint object built from a geometry and keeps its own clone of that geometry.
 * Accessors read the paint's blend, colors, center and focus points, interpolation colors, matrix
 * and wrap mode, and getPaint hands the paint itself to renderers. Three public flags travel with
 * the brush, and setGradient raises isDirty. All three flags count in equals and hashCode, so
 * changing one on an instance stored in a hash set or map changes its hash.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.ObjectHelper;

public final class TextureBrush2 extends Brush {
    private com.aspose.slides.internal.drawing6.GradientBrush transform;
    private com.aspose.slides.internal.drawing6.Geometry brush;

    // Set when the interpolation colors are replaced.
    public boolean isDirty = false;

    public boolean isVisible = false;

    public boolean isLocked = false;

    public TextureBrush2(com.aspose.slides.internal.drawing6.Geometry geometry) {
        transform = new com.aspose.slides.internal.drawing6.GradientBrush(geometry);
        // The caller's geometry is cloned, so later changes to it do not reach the stored copy.
        // The paint above is built from the caller's original.
        brush = (com.aspose.slides.internal.drawing6.Geometry) geometry.deepClone();
    }

    private TextureBrush2() {
    }

    public final com.aspose.slides.internal.drawing6.Geometry getBrushState() {
        return brush;
    }

    public final com.aspose.slides.internal.drawing6.PointArrays getMatrixInfo() {
        return transform.getBlend();
    }

    public final com.aspose.slides.internal.fs.ArgbColor getStartColor() {
        return transform.getStartColor();
    }

    public final PointF2 getLength() {
        return transform.getCenterPoint();
    }

    public final void setWidth(PointF2 width) {
        // The point is copied before it is handed on, so the caller can reuse its instance.
        transform.copyCenterPoint(width.copy());
    }

    public final PointF2 getFocusPoint() {
        return transform.getFocusPoint();
    }

    public final com.aspose.slides.internal.drawing6.PathData getGradient() {
        return transform.getInterpolationColors();
    }

    public final void setGradient(com.aspose.slides.internal.drawing6.PathData gradient) {
        transform.setInterpolationColors(gradient);
        // The flag is set only after the colors, so if the setter throws, isDirty keeps its
        // previous value.
        isDirty = true;
    }

    public final com.aspose.slides.internal.fs.ArgbColor[] getStops() {
        return transform.getColors();
    }

    public final com.aspose.slides.internal.drawing6.Matrix2 getDashOffset() {
        return transform.getStops();
    }

    public final int getCapStyle() {
        return transform.getWrapMode();
    }

    @Override
    public com.aspose.slides.internal.fs.TransformedPaint getPaint() {
        return transform;
    }

    @Override
    public Object deepClone() {
        TextureBrush2 copy = new TextureBrush2();
        // Only the paint and geometry are cloned, and the three flags in the copy start false. A
        // copy of a brush with any flag set is therefore not equal to it.
        copy.transform = (com.aspose.slides.internal.drawing6.GradientBrush) transform.deepClone();
        copy.brush = (com.aspose.slides.internal.drawing6.Geometry) brush.deepClone();
        return copy;
    }

    @Override
    public void dispose() {
        transform.dispose();
        // The paint is disposed first, then the geometry clone.
        brush.dispose();
    }

    private boolean equalsTexture(TextureBrush2 other) {
        return ObjectHelper.objectEquals(transform, other.transform)
                && ObjectHelper.objectEquals(brush, other.brush)
                && Booleans.areEqual(isDirty, other.isDirty)
                && Booleans.areEqual(isVisible, other.isVisible)
                && Booleans.areEqual(isLocked, other.isLocked);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        return TypeChecks.isInstance(obj, TextureBrush2.class) && equalsTexture((TextureBrush2) obj);

    }

    @Override
    public int hashCode() {
        // Booleans.hashOf folds each flag into the same multiply-by-397 and XOR chain used for the
        // two object fields.
        return ((((transform != null ? transform.hashCode() : 0) * 397
                ^ (brush != null ? brush.hashCode() : 0)) * 397
                ^ Booleans.hashOf(isDirty)) * 397
                ^ Booleans.hashOf(isVisible)) * 397
                ^ Booleans.hashOf(isLocked);
    }
}
