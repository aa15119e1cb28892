/*
 * Draws arc markers from the point chosen by computeArcPoint. emitArc outlines a closed triangle
 * through the first margin offset, the chosen point and the second margin offset, all relative to
 * the origin. The draw methods write only the chosen point, relative to the segment start. Forward
 * draws it as a line continuing the current path, and backward as a move that begins a new
 * subpath. The side argument is ignored.
 */
package com.aspose.slides.internal.m3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.lz.OffsetSides.Side;
import com.aspose.slides.internal.m0.PathWriter;
import com.aspose.slides.internal.paths.MarginData;
import com.aspose.slides.internal.shapepath.PathConsumer;

import java.awt.geom.AffineTransform;

public class ArcSegment extends ArcSegmentBase {
    public ArcSegment(float margin, AffineTransform source) {
        super(margin, source);
    }

    @Override
    protected void emitArc(PathConsumer consumer,
            float ox, float oy, float c1x, float c1y, float c2x, float c2y,
            float ex, float ey, boolean reversed) {
        PointF2 coords = computeArcPoint(ex, ey, reversed);
        consumer.moveTo(ox + c1x, oy + c1y);
        consumer.lineTo(ox + coords.getX(), oy + coords.getY());
        consumer.lineTo(ox + c2x, oy + c2y);
        consumer.closePath();
    }

    public void drawForwardArc(PathWriter writer,
            MarginData target, Side side) {
        drawArcPoint(writer,
                target.start.getX(), target.start.getY(),
                target.end.getX(), target.end.getY(), false, true);
    }

    public void drawBackwardArc(PathWriter writer,
            MarginData target, Side side) {
        drawArcPoint(writer,
                target.start.getX(), target.start.getY(),
                target.end.getX(), target.end.getY(), true, false);
    }

    private void drawArcPoint(PathWriter writer,
            float ox, float oy, float ex, float ey,
            boolean reversed, boolean asLine) {
        // asLine selects lineTo or moveTo, and the two public callers always pass it as the
        // opposite of the reversed flag.
        PointF2 coords = computeArcPoint(ex, ey, reversed);
        if (asLine) {
            writer.lineTo(ox + coords.getX(), oy + coords.getY());
        } else {
            writer.moveTo(ox + coords.getX(), oy + coords.getY());
        }
    }
}
