/*
 * Wraps a single ARGB color as a brush attribute, with value equality, hashing, a text form and a
 * size taken from the color.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class SolidColor extends BrushAttributesBase {

    public final ArgbColor getColor() {
        return color;
    }

    public final void setColor(ArgbColor value) {
        color = value;
    }

    private ArgbColor color;

    @Override
    public String toString() {
        return StringUtil.format("SolidColor: {0}", color);
    }

    private boolean contentEquals(SolidColor other) {
        return ObjectHelper.objectEquals(color, other.color);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstance(obj, SolidColor.class) && contentEquals((SolidColor)obj);
    }

    @Override
    public int hashCode() {
        // A null color hashes as 0.
        return (color != null) ? color.hashCode() : 0;
    }

    @Override
    public int getDataSize() {
        // The size comes from the color's own getSize, so the color must be set before this is
        // called.
        return color.getSize();
    }
}
