/*
 * A solid-color paint that keeps its own ArgbColor and creates its Paint from it. setColor refuses
 * edits once modifiable is false, the clone methods refuse once the brush is frozen, and release
 * freezes it.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.Paint;
import java.awt.Transparency;

public final class SolidBrush2 extends TransformedPaint
{
    boolean modifiable = true;

    @Override
    public Paint createPaint()
    {
        return brush.createPaint();
    }

    @Override
    public int getTransparency()
    {
        return isFrozen() ? Transparency.OPAQUE : createPaint().getTransparency();
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor copies the given color into it.
     */
    private final ArgbColor brush = new ArgbColor();

    public SolidBrush2(ArgbColor color) {
        color.copyTo(brush);
    }

    /**
     * Returns the internal color itself, so changing the result changes the brush without the
     * modifiable check.
     */
    public ArgbColor getColor() {
        return brush;
    }

    public void setColor(ArgbColor value) {
        if (!modifiable)
            throw new ArgumentException("This SolidBrush object can't be modified.");
        value.copyTo(brush);
    }

    @Override public Object deepClone() {
        if (isFrozen())
            throw new ArgumentException("Parameter is invalid.");
        ArgbColor colorClone = brush.copy();
        // Only deepClone fills hexValue, with the ARGB value as hex; cloneBrush leaves the copy as
        // copy() produced it.
        colorClone.hexValue = StringUtil.format("{0:x}", colorClone.getArgb());
        return new SolidBrush2(colorClone);
    }

    public SolidBrush2 cloneBrush() {
        if (isFrozen())
            throw new ArgumentException("Parameter is invalid.");
        return new SolidBrush2(brush.copy());
    }

    @Override
    protected void release(boolean disposing) {
        // When disposing, a brush whose modifiable flag is false throws instead of freezing; every
        // other call freezes it.
        if (disposing && !modifiable)
            throw new ArgumentException("This SolidBrush object can't be modified.");
        freeze();
    }
}
