/*
 * Keeps a cached RGB color for a color format and reports to that format's change tracker when the
 * cached value actually changes. Updates that equal the current value are ignored, so no change is
 * signalled.
 */
package com.aspose.slides;

import com.aspose.slides.internal.common.Equality;
import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.runtime.TypeChecks;

class ColorHolder extends AnimationBase {

    public ColorHolder(IColorFormat colorFormat) {
        this.colorFormat = colorFormat;
    }

    private Color colorData = new Color();
    public final Color getColorData() {
	return colorData;
    }

    private IColorFormat colorFormat;

    /**
     * Compares copies so neither color is touched by the check. On a real change the new value is
     * copied into the existing colorData instance rather than replacing it, so callers holding
     * getColorData() see the update.
     */
    public final void updateColorData(Color value) {
        if (!Equality.areEqual(colorData.copy(), value.copy())) {
            value.copyTo(colorData);
            notifyChanged();
        }
    }

    /**
     * Formats that are not PVIObject instances have no tracker, so for them a change is silently
     * dropped.
     */
    private void notifyChanged() {
        if (TypeChecks.isInstance(colorFormat,PVIObject.class)) {
            ((PVIObject)colorFormat).getChangeTracker().notifyChanged();
        }
    }
}
