/*
 * Draws a round cap at a stroke end as two cubic Bezier quarter-arcs around the point
 * marginData.start. The drawStart and drawEnd pairs share the same geometry. Start caps negate
 * both margin offsets so the arc bulges the opposite way from end caps. The PathConsumer variants
 * emit a closed, self-contained path. The Canvas variants only append curves to whatever path the
 * canvas already holds.
 */
package com.aspose.slides.internal.caps;

import com.aspose.slides.internal.segments.LineSegment2;
import com.aspose.slides.internal.canvas.Canvas;
import com.aspose.slides.internal.paths.MarginData;
import com.aspose.slides.internal.shapepath.PathConsumer;

public class RoundCapRenderer implements CapRenderer
{
    @Override
    public void drawStartCap(PathConsumer renderer, MarginData marginData, LineSegment2.Options options)
    {
        drawRoundCapPath(renderer, marginData.start.getX(), marginData.start.getY(), -marginData.margin.x1, -marginData.margin.y1, -marginData.margin.x2, -marginData.margin.y2);
    }

    @Override
    public void drawEndCap(PathConsumer renderer, MarginData marginData, LineSegment2.Options options)
    {
        drawRoundCapPath(renderer, marginData.start.getX(), marginData.start.getY(), marginData.margin.x1, marginData.margin.y1, marginData.margin.x2, marginData.margin.y2);
    }

    @Override
    public void drawStartCapOnCanvas(Canvas canvas, MarginData marginData, LineSegment2.Options options)
    {
        drawRoundCapCurves(canvas, marginData.start.getX(), marginData.start.getY(), -marginData.margin.x1, -marginData.margin.y1, -marginData.margin.x2, -marginData.margin.y2, true);
    }

    @Override
    public void drawEndCapOnCanvas(Canvas canvas, MarginData marginData, LineSegment2.Options options)
    {
        drawRoundCapCurves(canvas, marginData.start.getX(), marginData.start.getY(), marginData.margin.x1, marginData.margin.y1, marginData.margin.x2, marginData.margin.y2, false);
    }

    // 0.5522848 is the control point factor for approximating a quarter circle with a cubic Bezier
    private void drawRoundCapPath(PathConsumer renderer, float x, float y, float x1, float y1, float x2, float y2)
    {
        // The cap starts at the first margin offset; the apex (x - y1, y + x1) is that offset
        // turned a quarter turn. For example, x = y = 0 and offset (1, 0) give the apex (0, 1) and
        // controls (1, 0.552) and (0.552, 1), a unit quarter circle.
        renderer.moveTo(x + x1, y + y1);
        renderer.cubicTo(x + x1 - 0.5522848F * y1, y + y1 + 0.5522848F * x1, x - y1 + 0.5522848F * x1, y + x1 + 0.5522848F * y1, x - y1, y + x1);
        // The first control point is built from (x2, y2) turned the other way. It lines up with
        // the apex when (x2, y2) is the opposite of (x1, y1), so the second arc continues smoothly
        // to the other edge.
        renderer.cubicTo(x + y2 + 0.5522848F * x2, y - x2 + 0.5522848F * y2, x + x2 + 0.5522848F * y2, y + y2 - 0.5522848F * x2, x + x2, y + y2);
        renderer.closePath();
    }

    /**
     * No moveTo is issued, so the first curve starts from the canvas's current point. Start caps
     * pass resetPath = true and use addCurveTo; end caps use curveTo. The control-point formulas
     * match drawRoundCapPath exactly.
     */
    private void drawRoundCapCurves(Canvas canvas, float x, float y, float x1, float y1, float x2, float y2, boolean resetPath)
    {
        if(resetPath) {
            canvas.addCurveTo(x + x1 - 0.5522848F * y1, y + y1 + 0.5522848F * x1, x - y1 + 0.5522848F * x1, y + x1 + 0.5522848F * y1, x - y1, y + x1);
            canvas.addCurveTo(x + y2 + 0.5522848F * x2, y - x2 + 0.5522848F * y2, x + x2 + 0.5522848F * y2, y + y2 - 0.5522848F * x2, x + x2, y + y2);
        } else {
            canvas.curveTo(x + x1 - 0.5522848F * y1, y + y1 + 0.5522848F * x1, x - y1 + 0.5522848F * x1, y + x1 + 0.5522848F * y1, x - y1, y + x1);
            canvas.curveTo(x + y2 + 0.5522848F * x2, y - x2 + 0.5522848F * y2, x + x2 + 0.5522848F * y2, y + y2 - 0.5522848F * x2, x + x2, y + y2);
        }
    }
}
