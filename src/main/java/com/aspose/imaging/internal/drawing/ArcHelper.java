/*
 * Converts two points into a start angle and a sweep, both in degrees, for an arc on the ellipse
 * bounded by a rectangle. Each angle is measured from the rectangle's centre with atan2, and the
 * results go into element 0 of the caller's arrays.
 */
package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.conversion.MathUtils;

public final class ArcHelper
{
    private ArcHelper()
    {
    }

    public static void computeArcAngles(
            RectangleF rect, PointF a, PointF b, int direction, float[] start, float[] sweep)
    {
        PointF center = new PointF(
                rect.getX() + rect.getWidth() / 2,
                rect.getY() + rect.getHeight() / 2);

        start[0] = (float) (MathUtils.atan2(a.getY() - center.getY(), a.getX() - center.getX()) * 180 / Math.PI);
        sweep[0] = (float) (MathUtils.atan2(b.getY() - center.getY(), b.getX() - center.getX()) * 180 / Math.PI) - start[0];
        // Counterclockwise keeps the sweep at zero or below, and any other direction keeps it at
        // zero or above. For example, start 90 and end 0 give -90, which clockwise turns into 270.
        switch (direction)
        {
            case RotationDirection.counterClockwise:
                if (sweep[0] > 0)
                    sweep[0] -= 360f;
                break;
            case RotationDirection.clockwise:
            default:
                if (sweep[0] < 0)
                    sweep[0] += 360f;
                break;
        }
    }
}
