/*
 * Draws a round cap straight into the path without touching the stroke outlines. The closed form
 * anchors the arc on firstPoint; the open form anchors it on thirdPoint, shifted sideways by a
 * step count.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.HexWriter;

public class CircleCap extends CapBase
{
    private boolean closed;
    private PathPoint radiusVector;
    private PathPoint directionVector;
    private int steps;

    public CircleCap(boolean closed, float width, HexWriter path, PathPoint start, PathPoint end,
                     PathPoint start2, PathPoint end2, PathPoint scale, PathPoint translate, int roundSteps)
    {
        super(width, path, start, end, start2, end2);
        this.closed = closed;
        this.radiusVector = scale;
        this.directionVector = translate;
        this.steps = roundSteps;
    }

    /**
     * Nothing is precomputed or trimmed: the outlines stay at full length and no crossing points
     * are added.
     */
    @Override
    public void computePoints()
    {
    }

    @Override
    public void drawCapEnds()
    {
    }

    @Override
    public void drawCap()
    {
        if (closed)
        {
            // The radius vector is the negated scale value, so the arc starts at firstPoint minus
            // scale.
            drawCircle(firstPoint.getX(), firstPoint.getY(), -radiusVector.getX(), -radiusVector.getY());
        }
        else
        {
            // roundSteps 2 or 3 shift the centre by 1 or 2 units of the perpendicular (dy, −dx);
            // any other value leaves it on thirdPoint. Example: thirdPoint (10, 10), translate (2,
            // 0) and steps 3 give centre (10, 6).
            int adjustmentStep = 0;
            if (steps == 2)
            {
                adjustmentStep = 1;
            }
            else if (steps == 3)
            {
                adjustmentStep = 2;
            }

            drawCircle(
                    thirdPoint.getX() + adjustmentStep * directionVector.getY(),
                    thirdPoint.getY() - adjustmentStep * directionVector.getX(),
                    directionVector.getX(),
                    directionVector.getY());
        }
    }

    /**
     * Emits two cubic quarter arcs, a half circle from (x+rx, y+ry) through (x−ry, y+rx), the
     * radius vector turned a quarter turn, to the opposite point (x−rx, y−ry); kappa is the usual
     * Bézier factor that keeps each quarter close to circular.
     */
    private void drawCircle(float x, float y, float rx, float ry)
    {
        final float kappa = 0.5522848f; // constant for drawing ellipse

        // The lineTo to the moveTo point adds a zero-length segment before the arcs.
        path.moveTo(x + rx, y + ry);
        path.lineTo(x + rx, y + ry);
        // first quarter arc
        path.curveTo(x + rx, y + ry, x + rx - kappa * ry, y + ry + kappa * rx, x - ry + kappa * rx, y + rx + kappa * ry, x - ry, y + rx);
        // second quarter arc
        path.curveTo(x - ry, y + rx, x - ry - kappa * rx, y + rx - kappa * ry, x - rx - kappa * ry, y - ry + kappa * rx, x - rx, y - ry);
    }
}
