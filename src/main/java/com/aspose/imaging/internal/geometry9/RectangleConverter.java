/*
 * Converts an IntRect to a Rectangle with y flipped: image height 100, top 10 and height 20 give y
 * 70.
 */
package com.aspose.imaging.internal.geometry9;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.geometry.IntRect;

public final class RectangleConverter {
    public static Rectangle toRectangle(IntRect r, int imageHeight) {
        return new Rectangle(r.getLeft(), imageHeight - r.getTop() - r.getHeight(), r.getWidth(), r.getHeight());
    }

    private RectangleConverter() {
    }
}
