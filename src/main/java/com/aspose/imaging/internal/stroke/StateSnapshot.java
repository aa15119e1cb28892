/*
 * Captures a pen's custom start and end caps so strokePath can overwrite them and put them back
 * afterwards. savedFillPaint holds the start cap and savedStrokePaint the end cap.
 */
package com.aspose.imaging.internal.stroke;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics2.StrokedPath;

class StateSnapshot {
    StrokedPath savedFillPaint;
    StrokedPath savedStrokePaint;

    /**
     * A cap is captured only when its code is 255; an ArgumentException from the getter leaves
     * that field null.
     */
    public StateSnapshot(Pen2 pn) {
        // 255 = custom cap
        if (pn.getStartCap() == 255) {
            try {
                this.savedFillPaint = pn.getCustomStartCap();
            }
            catch (ArgumentException ex) {
            }
        }
        if (pn.getEndCap() == 255) {
            try {
                this.savedStrokePaint = pn.getCustomEndCap();
            }
            catch (ArgumentException ex) {
            }
        }
    }

    /**
     * A cap is written back only if it was captured and the pen is still in custom mode, so an
     * uncaptured cap keeps whatever strokePath set.
     */
    public void restore(Pen2 pn) {
        if (savedFillPaint != null && pn.getStartCap() == 255) {
            pn.setCustomStartCap(this.savedFillPaint);
        }
        if (savedStrokePaint != null && pn.getEndCap() == 255) {
            pn.setCustomEndCap(this.savedStrokePaint);
        }
    }
}
