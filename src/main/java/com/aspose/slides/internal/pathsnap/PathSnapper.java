/*
 * Builds a new shape from a path iterator with every point, control points included, moved onto a
 * grid one quarter of the stroke width apart. Points move either by a tolerance-based upward snap
 * or by rounding to the nearest grid line.
 */
package com.aspose.slides.internal.pathsnap;

import java.awt.Shape;
import java.awt.geom.PathIterator;

public class PathSnapper {

    public static Shape snapPathWithTolerance(PathIterator iter, double defaultStrokeWidth) {
        return applyPathTransform(iter, new ToleranceGridSnapper(defaultStrokeWidth));
    }

    public static Shape roundPath(PathIterator iter, double defaultStrokeWidth) {
        return applyPathTransform(iter, new GridRounder(defaultStrokeWidth));
    }

    private static Shape applyPathTransform(PathIterator iter, PointSnapper snapper) {
        return PathTransformer.transformPathPoints(iter, snapper);
    }

    private static class ToleranceGridSnapper implements PointSnapper {

        /**
         * For width 1: canvasPixel is 4, gridStep 0.25, tolerance 0.008 and snapThreshold 0.242.
         */
        private ToleranceGridSnapper(double defaultStrokeWidth) {
            double canvasPixel = defaultStrokeWidth / 0.250;
            gridStep = canvasPixel * 0.0625;
            tolerance = canvasPixel * 0.002;
            snapThreshold = gridStep - tolerance;
        }

        @Override
        public double snapX(double x) {
            return snapToGrid(x);
        }

        @Override
        public double snapY(double y) {
            return snapToGrid(y);
        }

        /**
         * Moves a value up to the next grid line, unless it lies less than tolerance above a line;
         * then it moves down to that line. Java's % keeps the sign of the dividend, so negatives
         * use the threshold instead. With step 0.25: 1.1 becomes 1.25, 1.005 becomes 1.0, -1.1
         * becomes -1.0, and -1.245 becomes -1.25. A gridStep of 0 makes % return NaN, so the
         * result is NaN.
         */
        private double snapToGrid(double point) {
            double moduloStep = point % gridStep;

            if (point < 0) {
                if (Math.abs(moduloStep) < snapThreshold) {
                    point -= (moduloStep);
                } else {
                    point -= (gridStep + moduloStep);
                }
            } else {
                if (moduloStep < tolerance) {
                    point -= moduloStep;
                } else {
                    point += (gridStep - moduloStep);
                }
            }
            return point;
        }

        private final double gridStep;
        private final double tolerance;
        private final double snapThreshold;
    }

    private static class GridRounder implements PointSnapper {

        GridRounder(double defaultStrokeWidth) {
            double canvasPixel = defaultStrokeWidth / 0.250;
            gridStep = canvasPixel * 0.0625;
            halfStep = gridStep / 2.0;
        }

        @Override
        public double snapX(double x) {
            return roundToGrid(x);
        }

        @Override
        public double snapY(double y) {
            return roundToGrid(y);
        }

        /**
         * Rounds half away from zero by shifting half a step outward and then cutting off the
         * remainder. With step 0.25, 0.13 becomes 0.25, 0.12 becomes 0, and -0.13 becomes -0.25.
         */
        private double roundToGrid(double point) {
            if (point > 0.0) {
                point += halfStep;
            } else {
                point -= halfStep;
            }

            return point - point % gridStep;
        }

        private final double gridStep;
        private final double halfStep;
    }
}
