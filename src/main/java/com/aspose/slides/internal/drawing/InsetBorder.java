/*
 * Reads arrow-cap properties from the inherited outline and formats them in toString. The outline
 * must hold an AdjustableArrowCap, or every getter throws ClassCastException. Equality and hashing
 * use the outline alone.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.drawing6.AdjustableArrowCap;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class InsetBorder extends BorderStyle2 {

    public InsetBorder() {
    }

    public final boolean isFilled() {
        // The filled flag is the result of calling releaseHandles on the cap.
        return ((AdjustableArrowCap) outline).releaseHandles();
    }

    public final float getHeight() {
        return ((AdjustableArrowCap) outline).getHeight();
    }

    public final float getMiddleInset() {
        return ((AdjustableArrowCap) outline).getMiddleInset();
    }

    public final float getWidth() {
        return ((AdjustableArrowCap) outline).getWidth11();
    }

    @Override
    public String toString() {
        return StringUtil.format("Filled: {0}, Height: {1}, MiddleInset: {2}, Width: {3}", isFilled(), getHeight(), getMiddleInset(), getWidth());
    }

    protected final boolean equalsInset(InsetBorder other) {
        // fillStart and fillEnd are ignored here, which matches hashCode. The outline must be
        // non-null or this throws.
        return outline.equals(other.outline);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;
        return equalsInset((InsetBorder) obj);
    }

    @Override
    public int hashCode() {
        return outline.hashCode();
    }
}
