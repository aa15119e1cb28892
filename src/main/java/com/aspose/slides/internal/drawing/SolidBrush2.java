/*
 * Wraps a single solid paint created from a native color. getColor reads the color back, and
 * getPaint gives renderers that same object. Copying, disposal and equality all go through this
 * one field.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.graphics.SolidPaint;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;

public final class SolidBrush2 extends Brush {
    private SolidPaint solidColor;

    public SolidBrush2(ArgbColor color) {
        // Pen2 creates instances through this constructor in its color constructor and in
        // setGeometry.
        solidColor = new SolidPaint(color.getNativeColor());
    }

    /**
     * Used only by deepClone, which sets solidColor right after.
     */
    private SolidBrush2() {
    }

    public final ArgbColor getColor() {
        return solidColor.getColor();
    }

    @Override
    public TransformedPaint getPaint() {
        return solidColor;
    }

    @Override
    public Object deepClone() {
        SolidBrush2 copy = new SolidBrush2();
        copy.solidColor = (SolidPaint) solidColor.deepClone();
        return copy;
    }

    @Override
    public void dispose() {
        solidColor.dispose();
    }

    private boolean equalsSolid(SolidBrush2 other) {
        return ObjectHelper.objectEquals(solidColor, other.solidColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // The class is final, so this check matches the exact type only.
        return TypeChecks.isInstance(obj, SolidBrush2.class) && equalsSolid((SolidBrush2) obj);
    }

    @Override
    public int hashCode() {
        return solidColor != null ? solidColor.hashCode() : 0;
    }
}
