/*
 * Draws a rounded cap as a closed path of two cubic curves. The path starts at start+a, passes
 * through a rotated a quarter turn, (x-ay, y+ax), and ends at start+b. The start cap negates both
 * margin vectors so that the curve bulges the other way.
 */
package com.aspose.imaging.internal.pathcaps;

import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

public class EllipseCapRenderer implements LineCapRenderer
{
    // control point factor for approximating a quarter ellipse with a cubic Bezier curve
    private static final float BEZIER_KAPPA = 0.5522848f;

    @Override
    public void drawStartCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        drawEllipse(consumer, line.start.getX(), line.start.getY(), -line.margins.ax, -line.margins.ay, -line.margins.bx, -line.margins.by);
    }

    @Override
    public void drawEndCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        drawEllipse(consumer, line.start.getX(), line.start.getY(), line.margins.ax, line.margins.ay, line.margins.bx, line.margins.by);
    }

    private void drawEllipse(PathConsumer consumer, float x, float y, float ax, float ay, float bx, float by)
    {
        consumer.moveTo(x + ax, y + ay);
        // First quarter arc. With a=(1,0), it runs from (x+1, y) to (x, y+1) with control points
        // (x+1, y+0.552) and (x+0.552, y+1).
        consumer.cubicTo(
                x + ax - BEZIER_KAPPA * ay,
                y + ay + BEZIER_KAPPA * ax,
                x - ay + BEZIER_KAPPA * ax,
                y + ax + BEZIER_KAPPA * ay,
                x - ay,
                y + ax);
        // The second quarter arc starts where the first ended and reaches start+b, with control
        // points built from b and the kappa factor.
        consumer.cubicTo(
                x + by + BEZIER_KAPPA * bx,
                y - bx + BEZIER_KAPPA * by,
                x + bx + BEZIER_KAPPA * by,
                y + by - BEZIER_KAPPA * bx,
                x + bx,
                y + by);
        consumer.close();
    }
}
