/*
 * Evaluates a piecewise-linear function defined by points. setPoints stores a copy of the array
 * sorted by X, and interpolate uses that copy.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.Exceptions.ArgumentException;

import java.util.Comparator;

/// <summary>
/// Represents point sequence interpolator.
/// </summary>
public class PointInterpolator {

    private PointF[] points;

    /// <summary>
    /// Sets the points.
    /// </summary>
    /// <param name="points">The points.</param>
    public final void setPoints(PointF[] points) {
        // Copies only the array, so the caller's ordering stays the same while the PointF objects
        // stay shared. Arrays.sort on objects is stable, so points with equal X keep their input
        // order.
        final PointF[] currentPoints = points.clone();
        java.util.Arrays.sort(currentPoints, new Comparator<PointF>() {
                @Override
                public int compare(PointF o1, PointF o2) {
                   return comparePoints(o1, o2);
                }
            });
            
        this.points = currentPoints;
    }

    /// <summary>
    /// Interpolates the point's Y by X.
    /// </summary>
    /// <param name="x">Source point X.</param>
    /// <returns>Interpolated point Y.</returns>
    /// <exception cref="ArgumentException">Interpolator points weren't built</exception>
    public final double interpolate(double x) {
        // Fails until setPoints has been called.
        if (points == null)
            throw new ArgumentException("Interpolator points weren't built");

        PointF prevPoint = new PointF(), nextPoint = new PointF();
        int length = points.length;

        // Inputs outside the X range clamp to the Y of the nearest end point.
        if (x <= points[0].getX()) {
            points[0].CloneTo(prevPoint);
            prevPoint.CloneTo(nextPoint);
        } else if (x >= points[length - 1].getX()) {
            points[length - 1].CloneTo(prevPoint);
            prevPoint.CloneTo(nextPoint);
        } else {
            int fromIndex = 0;
            int toIndex = length - 1;
            int midIndex;

            // The search keeps points[fromIndex].x < x <= points[toIndex].x and stops when the two
            // indexes are adjacent. For points at X 0, 2048 and 4096 with Y 100, 50 and 0, x =
            // 1024 returns 75.
            while ((fromIndex + 1) < toIndex) {
                midIndex = fromIndex + (toIndex - fromIndex) / 2;
                if (x <= points[midIndex].getX())
                    toIndex = midIndex;
                else
                    fromIndex = midIndex;
            }

            points[toIndex - 1].CloneTo(prevPoint);
            points[toIndex].CloneTo(nextPoint);
        }

        // Two points that share an X would otherwise cause a division by zero, so the first one's
        // Y is returned.
        if (com.aspose.imaging.internal.conversion.MathUtils.abs(prevPoint.getX() - nextPoint.getX()) < 1e-5d)
            return prevPoint.getY();
        else
            return prevPoint.getY() + ((double) nextPoint.getY() - prevPoint.getY()) / (nextPoint.getX() - prevPoint.getX()) * (x - prevPoint.getX());
    }

    private int comparePoints(PointF x, PointF y) {
        // X values within 0.001 of each other count as equal for sorting.
        if (com.aspose.imaging.internal.conversion.MathUtils.abs(x.getX() - y.getX()) < 0.001d) return 0;
        if ((x.getX() - y.getX()) < 0) return -1;
        return 1;
    }
}
