/*
 * Wraps a hatch paint object and exposes its background color, foreground color and style.
 * getPaint passes that same object to renderers. Copying, disposal and equality all work on this
 * one field.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;

public final class PatternBrush extends Brush {
    private HatchPaint state;

    /**
     * This is the only constructor. deepClone calls it and then sets state.
     */
    private PatternBrush() {
    }

    public final ArgbColor getPrimaryBrush() {
        // The primary color maps to the hatch background, and the secondary color (below) maps to
        // the foreground.
        return state.getBackgroundBrush();
    }

    public final ArgbColor getSecondaryBrush() {
        return state.getForegroundBrush();
    }

    public final int getKind() {
        return state.getStyle();
    }

    @Override
    public TransformedPaint getPaint() {
        return state;
    }

    @Override
    public Object deepClone() {
        PatternBrush copy = new PatternBrush();
        copy.state = (HatchPaint) state.deepClone();
        return copy;
    }

    @Override
    public void dispose() {
        state.dispose();
    }

    private boolean equalsBrush(PatternBrush other) {
        return ObjectHelper.objectEquals(state, other.state);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // PatternBrush is final, so this check is an exact type match.
        return TypeChecks.isInstance(obj, PatternBrush.class) && equalsBrush((PatternBrush) obj);
    }

    @Override
    public int hashCode() {
        return state != null ? state.hashCode() : 0;
    }
}
