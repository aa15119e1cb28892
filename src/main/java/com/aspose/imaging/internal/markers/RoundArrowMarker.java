/*
 * Draws a closed quadrilateral whose near side joins the two margin offsets and whose far side is
 * that same side shifted by the chosen arc point.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;

/**
 * Quadrilateral marker shifted by the arc offset, drawn for every part
 */
public class RoundArrowMarker extends ArcMarkerBase {



    public RoundArrowMarker(float md, AffineTransform transform) {
        super(md, transform);
    }


    /**
     * Switches on per-part drawing in ArcMarkerBase, so a margin with parts gets one quadrilateral
     * per part.
     */
    @Override
    protected boolean isArcMode() {
        return true;
    }

    @Override
    protected void drawSegment(PathConsumer outputPath,
                               float ox, float oy,
                               float sx1, float sy1,
                               float sx2, float sy2,
                               float px, float py,
                               boolean fromEndMargin) {
        // The end-cap flag decides which of the two arc points is used as the shift.
        PathPoint normal = arcOffset(px, py, fromEndMargin);

        float x1 = ox + normal.getX();
        float y1 = oy + normal.getY();

        outputPath.moveTo(ox + sx1, oy + sy1);
        outputPath.lineTo2(x1 + sx1, y1 + sy1);
        outputPath.lineTo2(x1 + sx2, y1 + sy2);
        outputPath.lineTo2(ox + sx2, oy + sy2);
        outputPath.close();
    }
}
