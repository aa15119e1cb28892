/*
 * Builds the path of an elliptical arc between two points, centred at the origin. computeAngles
 * turns the two points into angles in the ellipse's rotated frame and orders them by the sweep
 * flag. The constructor puts the smaller angle first, records whether it swapped them, and
 * converts an ArcShape into a Path by feeding its iterator to a PathConsumer. Callers then read
 * the path and the reversed flag.
 */
package com.aspose.imaging.internal.nq;

import com.aspose.imaging.internal.nc.AngleUtil;
import com.aspose.imaging.internal.nc.ArcShape;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.stroke.PathEmitter;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;

import java.awt.geom.PathIterator;

import static java.lang.Math.PI;

public class ArcPath {
    private Path path;
    private final boolean reversed;

    public ArcPath(EllipseParameters ellipse, float x, float y, float ex, float ey, boolean sweep) {
        double[] angles = this.computeAngles(ellipse, x, y, ex, ey, sweep);
        double start = angles[0];
        double end = angles[1];
        // When the angles are swapped, the path runs from the end point's angle to the start
        // point's, and isReversed reports this.
        this.reversed = start > end;
        if (this.reversed) {
            final double temp = start;
            start = end;
            end = temp;
        }

        final ArcShape arc = new ArcShape(0, 0, ellipse.semiMinor, ellipse.semiMajor, ellipse.angle, start, end, false);
        this.path = buildPath(arc);
    }

    public Path getPath() {
        return path;
    }

    public boolean isReversed() {
        return reversed;
    }

    public double[] computeAngles(EllipseParameters ellipse, float x, float y, float ex, float ey, boolean sweep) {
        final double a1 = ellipse.mirrorAngle(AngleUtil.angleBetween(x, y, 1, 0));
        final double a2 = ellipse.mirrorAngle(AngleUtil.angleBetween(ex, ey, 1, 0));
        double start = a1 - ellipse.angle;
        double end = a2 - ellipse.angle;
        // A single 2π shift is applied. Without sweep, start is lowered by 2π when it is not below
        // end; with sweep, end is lowered when it is not below start. Example: start 1, end 0.5
        // and no sweep give start 1 - 2π ≈ -5.28, so the arc runs from -5.28 to 0.5.
        if (!sweep) {
            if (start >= end)
                start -= 2 * PI;
        } else if (end >= start)
            end -= 2 * PI;

        return new double[]{start, end};
    }

    private Path buildPath(ArcShape arc) {
        final PathIterator iterator = arc.getPathIterator(null);
        final Path path = new Path();
        PathEmitter.emitPath(iterator, new PathConsumer() {
            @Override
            public void moveTo(float x, float y) {
                path.append(PathItem.moveTo(x, y));
            }

            @Override
            public void lineTo2(float x, float y) {
                path.append(PathItem.moveTo(x, y));
            }

            @Override
            public void quadTo2(float x1, float y1, float x2, float y2) {
                path.append(PathItem.quadTo(x1, y1, x2, y2));
            }

            @Override
            public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
                path.append(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
            }

            @Override
            public void close() {

            }

            @Override
            public void finish() {

            }
        });

        return path;
    }
}
