/*
 * A mutable rectangle of four float edges, used as a margin offset around path points. toCurve
 * places the rectangle at a start point and at that point shifted by (dx, dy), then builds a curve
 * through the two centres and the start corner.
 */
package com.aspose.slides.internal.paths;

import com.aspose.slides.internal.curves.Curves;
import com.aspose.slides.internal.fs.PointF2;

public class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public void copyTo(FloatRect r) {
        r.left = left;
        r.top = top;
        r.right = right;
        r.bottom = bottom;
    }

    public void clear() {
        left = 0.0f;
        top = 0.0f;
        right = 0.0f;
        bottom = 0.0f;
    }

    /**
     * Swaps the opposite edges in place; for example, left=-1 and right=3 become left=3 and
     * right=-1.
     */
    public void flip() {
        float tmp;
        tmp = left;
        left = right;
        right = tmp;

        tmp = top;
        top = bottom;
        bottom = tmp;
    }

    /**
     * All eight offsets add the rectangle's edges to a base point. Only the first two centre
     * points and the start top-left corner reach Curves.fromPoints.
     */
    public Curves.Curve toCurve(float startX, float startY, float dx, float dy) {
        float startLeft = startX + left;
        float startTop = startY + top;
        float startRight = startX + right;
        float startBottom = startY + bottom;
        float endLeft = startX + dx + left;
        float endTop = startY + dy + top;
        float endRight = startX + dx + right;
        float endBottom = startY + dy + bottom;
        // Example: edges (-1,-2,1,2), start (10,10) and delta (5,0) give the points (10,10),
        // (15,10) and (9,8).
        return Curves.fromPoints(new PointF2((startLeft + startRight) / 2.0f, (startTop + startBottom) / 2.0f), new PointF2((endLeft + endRight) / 2.0f, (endTop + endBottom) / 2.0f), new PointF2(startLeft, startTop));
    }
}
