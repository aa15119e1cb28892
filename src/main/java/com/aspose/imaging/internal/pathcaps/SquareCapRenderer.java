/*
 * Emits a closed three-point path for a cap: start+a, then a rotated a quarter turn, then start+b.
 * The start cap negates both margin vectors so that the shape points back along the line.
 */
package com.aspose.imaging.internal.pathcaps;

import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;

public class SquareCapRenderer implements LineCapRenderer
{
    @Override
    public void drawStartCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        drawSquare(consumer, line.start.getX(), line.start.getY(), -line.margins.ax, -line.margins.ay, -line.margins.bx, -line.margins.by);
    }

    @Override
    public void drawEndCap(PathConsumer consumer, MarginData line, LineEnd.CapContext margins)
    {
        drawSquare(consumer, line.start.getX(), line.start.getY(), line.margins.ax, line.margins.ay, line.margins.bx, line.margins.by);
    }

    private void drawSquare(PathConsumer consumer, float x, float y, float ax, float ay, float bx, float by)
    {
        consumer.moveTo(x + ax, y + ay);
        // The middle point is a rotated a quarter turn. With a=(1,0) and b=(-1,0), the path runs
        // (x+1, y), (x, y+1), (x-1, y) and then closes.
        consumer.lineTo2(x - ay, y + ax);
        consumer.lineTo2(x + bx, y + by);
        consumer.close();
    }
}
