/*
 * Draws a pointed cap at a stroke end as a triangle. Its two base corners sit at the margin
 * offsets from marginData.start, and its tip is the first offset turned a quarter turn. Start caps
 * negate the offsets so the point faces away from end caps. The PathConsumer variants close a
 * three-point path; the Canvas variants only add the tip line.
 */
package com.aspose.slides.internal.caps;

import com.aspose.slides.internal.segments.LineSegment2;
import com.aspose.slides.internal.canvas.Canvas;
import com.aspose.slides.internal.paths.MarginData;
import com.aspose.slides.internal.shapepath.PathConsumer;

public class TriangleCapRenderer implements CapRenderer {
    @Override
    public void drawStartCap(PathConsumer renderer, MarginData marginData, LineSegment2.Options options) {
        this.drawTriangleCapPath(renderer, marginData.start.getX(), marginData.start.getY(), -marginData.margin.x1, -marginData.margin.y1, -marginData.margin.x2, -marginData.margin.y2);
    }

    @Override
    public void drawEndCap(PathConsumer renderer, MarginData marginData, LineSegment2.Options options) {
        this.drawTriangleCapPath(renderer, marginData.start.getX(), marginData.start.getY(), marginData.margin.x1, marginData.margin.y1, marginData.margin.x2, marginData.margin.y2);
    }

    @Override
    public void drawStartCapOnCanvas(Canvas canvas, MarginData marginData, LineSegment2.Options options) {
        this.drawTriangleCapLine(canvas, marginData.start.getX(), marginData.start.getY(), -marginData.margin.x1, -marginData.margin.y1, true);
    }

    @Override
    public void drawEndCapOnCanvas(Canvas canvas, MarginData marginData, LineSegment2.Options options) {
        this.drawTriangleCapLine(canvas, marginData.start.getX(), marginData.start.getY(), marginData.margin.x1, marginData.margin.y1, false);
    }

    private void drawTriangleCapPath(PathConsumer renderer, float x, float y, float x1, float y1, float x2, float y2) {
        // With x = y = 0, offset (2, 0) and (x2, y2) = (-2, 0), the triangle runs (2, 0) to tip
        // (0, 2) to (-2, 0) and closes back.
        renderer.moveTo(x + x1, y + y1);
        renderer.lineTo(x - y1, y + x1);
        renderer.lineTo(x + x2, y + y2);
        renderer.closePath();
    }

    /**
     * Only the tip is emitted, as one line from the canvas's current point, so the second offset
     * is not needed here. Start caps use addLineTo; end caps use lineTo.
     */
    private void drawTriangleCapLine(Canvas canvas, float x, float y, float x1, float y1, boolean resetPath) {
        if (resetPath) {
            canvas.addLineTo(x - y1, y + x1);
        } else {
            canvas.lineTo(x - y1, y + x1);
        }

    }
}
