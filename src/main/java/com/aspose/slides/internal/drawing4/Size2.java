/*
 * Holds a width and a height as longs and converts them to an int-based IntSize. Equality requires
 * the same runtime class and equal values.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.drawing.IntSize;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Size2 extends ObjectBase {
    public Size2() {
    }

    public Size2(long cx, long cy) {
        setCx(cx);
        setCy(cy);
    }

    private long cx;

    public final long getCx() {
        return cx;
    }

    public final void setCx(long value) {
        cx = value;
    }

    private long cy;

    public final long getCy() {
        return cy;
    }

    public final void setCy(long value) {
        cy = value;
    }

    public final IntSize toDefaultSize() {
        // Each long is cast to int, so values outside the int range keep only their low 32 bits.
        // For example, 4294967297 becomes 1.
        return new IntSize((int) getCx(), (int) getCy());
    }

    @Override
    public java.lang.String toString() {
        return StringUtil.format("Cx: {0}, Cy: {1}", cx, cy);
    }

    protected final boolean isSameAs(Size2 other) {
        return cx == other.cx && cy == other.cy;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return isSameAs((Size2) obj);
    }

    @Override
    public int hashCode() {
        // The int casts drop the high 32 bits, so sizes that differ only there hash alike. Equal
        // sizes still always get equal hashes.
        return (int) cx * 397 ^ ((int) cy);
    }
}
