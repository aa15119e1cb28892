/*
 * Shared helpers for line-end classes: a side test and an intersection of two lines given by
 * offset points and directions.
 */
package com.aspose.slides.internal.arrowgeometry;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry.LineSegment2;
import com.aspose.slides.internal.arrows.LineIntersector;

abstract class LineEndBase implements LineEnd {
    /**
     * True only for the pairs (left flag, LEFT) and (no left flag, RIGHT); any other Side value
     * gives false.
     */
    protected boolean matchesSide(LineSegment2.Side side, boolean isLeftSide) {
        return (isLeftSide && side == LineSegment2.Side.LEFT) || (!isLeftSide && side == LineSegment2.Side.RIGHT);
    }

    // Intersects the arrow edge line, shifted to the line origin, with the bounds edge line.
    protected PointF2 intersectLines(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5) {
        // The first line runs from (x1+x4-x2, y1+y4-y2) to (x1+x4, y1+y4), so its direction is
        // (x2, y2). The second starts at (x1+x5, y1+y5) and has direction (x3, y3).
        float po1x = x1 - x2 + x4;
        float po1y = y1 - y2 + y4;
        float po2x = x1 + x4;
        float po2y = y1 + y4;
        float pi1x = x1 + x5;
        float pi1y = y1 + y5;
        float pi2x = x1 + x3 + x5;
        float pi2y = y1 + y3 + y5;

        float[] iList = new float[2];
        LineIntersector.intersect(po1x, po1y, po2x, po2y, pi1x, pi1y, pi2x, pi2y, iList, 0, 100000);

        return new PointF2(iList[0], iList[1]);
	}
}
