/*
 * Pairs a PenSettings object with a Brush that describes the same paint. The settings hold width,
 * dashes, joins, caps and color, and GraphicsRenderer passes them when drawing. Most accessors
 * read or write the settings directly, while setGeometry changes the color in both objects so they
 * stay in step. The pen owns both: dispose disposes the settings and the brush, including a brush
 * the caller supplied. Equality and hashing also include the start and end caps.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

public final class Pen2 implements IDisposable, DeepCloneable {
    private PenSettings geometry;
    private Brush brush;
    private BorderStyle2 startCap;
    private BorderStyle2 endCap;

    /**
     * Used by deepClone, which fills in the fields itself.
     */
    private Pen2() {
    }

    public Pen2(Brush brush) {
        // The brush is stored, not copied, so this pen shares later changes to it and its
        // disposal.
        this.brush = brush;
        // The settings are built from the brush's own paint object.
        this.geometry = new PenSettings(brush.getPaint());
    }

    public Pen2(ArgbColor color) {
        // A new solid brush is made from the same native color, so getBrush returns a brush for
        // this constructor too.
        this.brush = new SolidBrush2(color.getNativeColor());
        this.geometry = new PenSettings(color.getNativeColor());
    }

    public final PenSettings getGeometry() {
        return geometry;
    }

    public final int getBrushType() {
        return geometry.getBrushType();
    }

    public final Brush getBrush() {
        return brush;
    }

   public final ArgbColor getStartCapStyle() {
        // Returns the color held by the settings.
        return geometry.getColor();
    }

    public final void setGeometry(ArgbColor color) {
        // Sets the color on the settings, then replaces the brush with a new solid brush of that
        // color so the two agree.
        geometry.setColor(color.getNativeColor());
        this.brush = new SolidBrush2(color.getNativeColor());

    }

    public final float[] getDashArray() {
        return geometry.getDashArray();
    }

    public final BorderStyle2 getStartCap() {
        return startCap;
    }

    public final BorderStyle2 getEndCap() {
        return endCap;
    }

    public final int getDashCap() {
        return geometry.getDashCap();
    }

    public final float getStrokeWidth() {
        return geometry.getStrokeWidth();
    }

    public final void setWidth(float value) {
        geometry.setWidth(value);
    }

    public final float[] getDashPattern() {
        return geometry.getDashPattern();
    }

    public final void setDashArray(float[] values) {
        geometry.setDashArray(values);
    }

    public final int getJoinStyle() {
        return geometry.getJoinStyle();
    }

    public final int getMiterLimit() {
        return geometry.getMiterLimit();
    }

    public final void setDashStyle(int value) {
        geometry.setDashStyle(value);
    }

    public final int getEndCapStyle() {
        return geometry.getEndCapStyle();
    }

    public final void setJoinStyle(int value) {
        geometry.setJoinStyle(value);
    }

    public final float getDashOffset() {
        return geometry.getDashOffset();
    }

    public final void setDashOffset(float value) {
        geometry.setDashOffset(value);
    }

    public final int getCompoundStyle() {
        return geometry.getCompoundStyle();
    }

    public final void setCompoundStyle(int value) {
        geometry.setCompoundStyle(value);
    }

    public final Matrix2 getTransformMatrix() {
        return geometry.getTransformMatrix();
    }

    public final float getDashScale() {
        return geometry.getDashScale();
    }

    public final void setDashScale(float value) {
        geometry.setDashScale(value);
    }

    @Override
    public final Object deepClone() {
        // Only the settings and brush are cloned, and startCap and endCap stay null in the copy. A
        // copy therefore equals the original only when the original's caps are null as well.
        Pen2 copy = new Pen2();
        copy.geometry = (PenSettings) geometry.deepClone();
        copy.brush = (Brush) brush.deepClone();
        return copy;
    }

    @Override
    public final void dispose() {
        geometry.dispose();
        brush.dispose();
    }

        private boolean equalsPen(Pen2 other) {
        return ObjectHelper.objectEquals(geometry, other.geometry)
                && ObjectHelper.objectEquals(brush, other.brush)
                && ObjectHelper.objectEquals(getStartCap(), other.getStartCap())
                && ObjectHelper.objectEquals(getEndCap(), other.getEndCap());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Pen2 is final, so this is an exact type match.
        return TypeChecks.isInstance(obj, Pen2.class) && equalsPen((Pen2) obj);
    }

    @Override
    public int hashCode() {
        // Null fields add 0. With hashes 1, 2, 0 and 0: 1*397^2=399, 399*397=158403, ^0 leaves
        // 158403, *397=62885991, and ^0 leaves 62885991.
        return (((geometry != null ? geometry.hashCode() : 0) * 397
                ^ (brush != null ? brush.hashCode() : 0)) * 397
                ^ (getStartCap() != null ? getStartCap().hashCode() : 0)) * 397
                ^ (getEndCap() != null ? getEndCap().hashCode() : 0);
    }
}
