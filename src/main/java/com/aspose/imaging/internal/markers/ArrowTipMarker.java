/*
 * Draws a triangular cap whose base joins the two margin offsets and whose apex is the arc point
 * chosen by arcOffset. Arc mode stays off, so the inherited cap methods draw one triangle per cap
 * even when the margin has parts.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;

/**
 * Triangular marker whose tip is placed at the arc offset
 */
public class ArrowTipMarker extends ArcMarkerBase {


    public ArrowTipMarker(float md, AffineTransform transform) {
        super(md, transform);
    }


    @Override
	protected void drawSegment(PathConsumer outputPath,
                             float ox, float oy,
                             float sx1, float sy1,
                             float sx2, float sy2,
                             float px, float py,
                             boolean fromEndMargin) {
        // The end-cap flag decides which of the two arc points becomes the apex.
        PathPoint normal = arcOffset(px, py, fromEndMargin);
        outputPath.moveTo(ox + sx1, oy + sy1);
        outputPath.lineTo2(ox + normal.getX(), oy + normal.getY());
        outputPath.lineTo2(ox + sx2, oy + sy2);
        outputPath.close();
    }
}
