/*
 * Holds an X and a Y focus scale with a count. The fields are compared exactly by value, and the
 * data is always sized at 12 bytes.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.reflection.TypeChecks;

public final class FocusScaleData extends ComponentBase {
    private float focusScaleX;
    private float focusScaleY;
    /**
     * Kept as a long. Equality compares the full value, while hashCode truncates it to an int.
     */
    private long focusScaleCount;

    public final float getFocusScaleX() {
        return focusScaleX;
    }

    public final void setFocusScaleX(float value) {
        focusScaleX = value;
    }

    public final float getFocusScaleY() {
        return focusScaleY;
    }

    public final void setFocusScaleY(float value) {
        focusScaleY = value;
    }

    public final long getFocusScaleCount() {
        return focusScaleCount;
    }

    public final void setFocusScaleCount(long value) {
        focusScaleCount = value;
    }

    /**
     * All three fields must match. The floats go through SingleHelper.equals rather than a raw ==
     * comparison.
     */
    private boolean equalsFocusScaleData(FocusScaleData other) {
        return SingleHelper.equals(focusScaleX, other.focusScaleX) && SingleHelper.equals(focusScaleY, other.focusScaleY) && focusScaleCount == other.focusScaleCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        // An instance check, which here matches an exact type check because the class is final.
        return TypeChecks.isInstance(obj, FocusScaleData.class) && equalsFocusScaleData((FocusScaleData) obj);
    }

    @Override
    public int hashCode() {
        int hash = SingleHelper.hashCode2(focusScaleX);
        hash = (hash * 397) ^ SingleHelper.hashCode2(focusScaleY);
        hash = (hash * 397) ^ (int) focusScaleCount;
        return hash;
    }

    @Override
    public String toString() {
        return StringUtil.format("FocusScaleX: {0}, FocusScaleY: {1}, FocusScaleCount: {2}", focusScaleX, focusScaleY, focusScaleCount);
    }

    /**
     * Constant whatever the field values are, matching two 4-byte floats plus four bytes for the
     * count.
     */
    @Override
    public int getDataSize() {
        return 12;
    }
}
