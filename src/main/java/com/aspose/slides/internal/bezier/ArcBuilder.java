/*
 * Builds an arc segment on an ellipse that fills a rectangle, running from the direction of one
 * point to the direction of another. The angles are taken from the rectangle's center with atan2,
 * so only each point's direction counts, not its distance. The result holds a copy of the
 * rectangle, the start angle in degrees and a signed sweep in degrees, whose direction is chosen
 * by the sweep mode.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.math.AngleUtil;
import com.aspose.slides.ms.System.MathHelper;

public class ArcBuilder {
    public final ArcSegment arcBetween(FloatRectangle rect, PointF2 start, PointF2 end) {
        // The shortest mode gives a sweep no larger than half a turn in either direction, unless
        // both angles coincide.
        return arcWithSweep(rect.copy(), start.copy(), end.copy(), SWEEP_SHORTEST);
    }

    /**
     * Mode 0 forces a non-negative sweep, mode 1 a non-positive one, and mode 2 keeps the raw
     * difference and then wraps it into [-PI, PI]. Any other value takes the raw difference and
     * does not wrap it.
     */
    private static final int SWEEP_POSITIVE = 0;
    private static final int SWEEP_NEGATIVE = 1;
    private static final int SWEEP_SHORTEST = 2;

    public final ArcSegment arcWithSweep(FloatRectangle rect, PointF2 start, PointF2 end, int sweepMode) {
        SizeF2 halfSize = new SizeF2(rect.getWidth() / 2f, rect.getHeight() / 2f);

        PointF2 center = new PointF2(rect.getX() + halfSize.getWidth(), rect.getY() + halfSize.getHeight());
        // atan2 takes y first and returns radians in (-PI, PI], so the raw difference between two
        // angles lies in (-2PI, 2PI).
        double startAngle = MathHelper.atan2(start.getY() - center.getY(), start.getX() - center.getX());
        double endAngle = MathHelper.atan2(end.getY() - center.getY(), end.getX() - center.getX());
        double sweepAngle = sweepAngle(startAngle, endAngle, sweepMode);

        double startDegrees = AngleUtil.toDegrees(startAngle);
        return new ArcSegment(rect.copy(), startDegrees, sweepAngle);
    }

    private static double sweepAngle(double startAngle, double endAngle, int sweepMode) {
        double delta = directedDelta(startAngle, endAngle, sweepMode);
        // Coincident angles are treated as a full 360 degree ellipse in every mode, including
        // shortest.
        if (delta == 0) {
            return 360d;
        }
        // Example: a start of 170 degrees and an end of -170 degrees give a delta of -340 degrees,
        // which wraps to +20 degrees.
        if (sweepMode == SWEEP_SHORTEST) {
            delta = normalizeAngle(delta);
        }

        return AngleUtil.toDegrees(delta);
    }

    // Brings an angle in radians into the range [-PI, PI].
    private static double normalizeAngle(double value) {
        // One wrap is enough because the raw difference never reaches a full 2PI away from zero.
        if (value > Math.PI) value -= 2.0 * Math.PI;
        else if (value < -Math.PI) value += 2.0 * Math.PI;
        return value;
    }

    // Difference end - start, wrapped by a full turn to force the sweep direction.
    private static double directedDelta(double start, double end, int sweepMode) {
        double s = start;
        double e = end;

        switch (sweepMode) {
            case SWEEP_NEGATIVE:
                // Example: a start of 0 and an end of PI/2 make start 2PI, so the delta is -3PI/2,
                // which is -270 degrees.
                if (e > s) {
                    s += 2.0 * Math.PI;
                }
                break;
            case SWEEP_POSITIVE:
                if (e < s) {
                    e += 2.0 * Math.PI;
                }
                break;
            default:
                break;
        }

        return e - s;
    }
}
