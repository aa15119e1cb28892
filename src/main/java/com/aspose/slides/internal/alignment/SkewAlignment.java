/*
 * Offsets one side of the path for scale-only pen transforms, using right/bottom of the rect, and
 * leaves the left/top side on the path; isSkew reports true.
 */
package com.aspose.slides.internal.alignment;

import com.aspose.slides.internal.paths.FloatRect;

public class SkewAlignment extends AbstractAlignment {

    private final float xScale;
    private final boolean reversed;
    private final float offset;
    private final float yScale;

    public SkewAlignment(float xScale, boolean reversed, float offset, float yScale) {
        this.xScale = xScale;
        this.reversed = reversed;
        this.offset = offset;
        this.yScale = yScale;
    }

    @Override
    public boolean isSkew() {
        return true;
    }

    @Override
    public FloatRect rawNormal(float dx, float dy) {
        // A zero direction yields an all-zero rect. Otherwise right/bottom is the unit
        // perpendicular scaled by 2 * xScale and by offset in x or yScale in y. With dx = 1, dy =
        // 0, xScale = 2 and yScale = 1, bottom is -4 when reversed and 4 when not.
        FloatRect r = new FloatRect();
        float lenSq = dx * dx + dy * dy;
        if (lenSq == 0) {
            r.left = 0.0f;
            r.top = 0.0f;
            r.right = 0.0f;
            r.bottom = 0.0f;
        } else {
            float len = (float) Math.sqrt(lenSq);
            r.left = 0.0f;
            r.top = 0.0f;
            r.right = 2.0f * dy * xScale * offset / len;
            r.bottom = -(2.0f * dx * xScale * yScale) / len;
            if (!reversed) {
                r.right = -r.right;
                r.bottom = -r.bottom;
            }
        }
        return r;
    }
}
