/*
 * Converts between percentage insets, each measured inward from one edge of a 0–100 box, and a
 * fractional rectangle held as a location plus an offset to the bottom-right corner. It writes a
 * rectangle back into inset form only when the rectangle differs from the default location and
 * size.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.RectInsets2;

class RectanglePercentUtil {
    public static GradientFillRect fromPercent(RectInsets2 rect) {
        if (rect != null) {
            // Example: insets left 10, top 20, right 30, bottom 40 give location (0.1, 0.2),
            // bottom-right (0.7, 0.6) and offset (0.6, 0.4).
            PointF2 location = new PointF2(rect.getLeft() / 100f, rect.getTop() / 100f);
            PointF2 bottomRight = new PointF2(1 - rect.getRight() / 100f, 1 - rect.getBottom() / 100f);
            PointF2 bottomRightOffset = PointF2.subtract(bottomRight, location).copy();
            return new GradientFillRect(location.copy(), bottomRightOffset.copy());
        } else {
            // Null insets produce the default rectangle instead of failing.
            return new GradientFillRect(PointF2.DEFAULT_LOCATION.copy(), PointF2.DEFAULT_SIZE.copy());
        }
    }

    public static void updatePercent(GradientFillRect newRectF, RectInsets2.RectInsetsFactory parent) {
        // getOrCreate runs before the check, so the inset object is obtained even when nothing is
        // written into it.
        RectInsets2 existed = parent.getOrCreate();
        if (TrackedRectangle.isValid(newRectF.copy())) {
            writePercent(newRectF.copy(), existed);
        }
    }

    public static void writePercent(GradientFillRect rect, RectInsets2 percent) {
        percent.setLeft(rect.location.x * 100);
        percent.setTop(rect.location.y * 100);
        PointF2 bottomRight = rect.getBottomRight().copy();
        percent.setRight((1 - bottomRight.x) * 100);
        percent.setBottom((1 - bottomRight.y) * 100);
    }
}
