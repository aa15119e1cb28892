/*
 * Computes the convex hull of the pixels whose value differs from bgColor, using a Graham scan.
 * computeHull finds an anchor pixel with findLowestPoint. It then takes the polar coordinates of
 * every foreground pixel around that anchor from PolarUtils, sorts them by angle and radius, and
 * thins each run of equal angles to one point. compute walks that list once and keeps a stack of
 * hull points. Pixels are read from one row-major array at index y*width+x.
 */
package com.aspose.imaging.internal.convexhull;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ViewSettings;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Provides methods for convex hull search
 */
public final class ConvexHull {

    private ConvexHull() {
    }

    /**
     * The list must hold at least two points after thinning, since indices 0 and 1 are pushed
     * without a test. When foreground pixels exist, the anchor sorts first with radius 0 and angle
     * 0, so it is the stack's bottom entry.
     */
    public static ListBuffer<PolarPoint> compute(RasterImage image, int[] values, int bgColor) {
        PolarPoint zeroPoint = new PolarPoint();
        List<PolarPoint> sortedPoints;
        {
            PolarPoint[] polarPointOut = new PolarPoint[]{zeroPoint};
            List<PolarPoint>[] out = new List[1];
            computeHull(image, values, bgColor, polarPointOut, out);
            zeroPoint = polarPointOut[0];
            sortedPoints = out[0];
        }

        final ListBuffer<PolarPoint> hull = new ListBuffer<>();

        hull.push(sortedPoints.get_Item(0));
        hull.push(sortedPoints.get_Item(1));

        for (int i = 2; i < sortedPoints.size(); i++) {
            // The top is popped first so that the turn test can use the point beneath it as well.
            PolarPoint top = hull.pop();

            // A crossProduct of zero (collinear) or above means top does not stay on the hull.
            boolean turnRight = PolarUtils.crossProduct(
                    hull.peek().getCartesian(),
                    top.getCartesian(),
                    sortedPoints.get_Item(i).getCartesian()) >= 0;

            // Each pass throws away the current top and tests again one entry lower; the size
            // check keeps at least one point under the candidate.
            while (hull.size() > 1 && turnRight) {
                top = hull.pop();
                if (hull.size() > 0) {
                    turnRight = PolarUtils.crossProduct(
                            hull.peek().getCartesian(),
                            top.getCartesian(),
                            sortedPoints.get_Item(i).getCartesian()) >= 0;
                }
            }
            // The last point popped survives and goes back under the new point.
            hull.push(top);
            hull.push(sortedPoints.get_Item(i));
        }

        return hull;
    }

    private static void computeHull(RasterImage image, int[] values, int bgColor, PolarPoint[] zeroPoint, List<PolarPoint>[] sortedPoints) {
        zeroPoint[0] = findLowestPoint(image, values, bgColor);

        // Angles rise from 0 to 180 degrees counter-clockwise around the anchor. Equal angles are
        // ordered nearest first, so removeCollinear keeps the farthest.
        sortedPoints[0] = PolarUtils.getPolarPoints(image, values, bgColor, zeroPoint[0]);
        sortedPoints[0].sort(new ViewSettings<PolarPoint>() {
            @Override
            public int compare(PolarPoint x, PolarPoint y) {
                final int compareAngles = DoubleParser.compare(x.getPolar().getAngle(), y.getPolar().getAngle());
                if (compareAngles != 0) {
                    return compareAngles;
                }

                return DoubleParser.compare(x.getPolar().getRadius(), y.getPolar().getRadius());
            }
        });

        sortedPoints[0] = removeCollinear(sortedPoints[0]);
    }

    /**
     * Scans rows from the largest y upward and each row left to right, so it returns the leftmost
     * foreground pixel of the lowest row. With no foreground pixel it falls back to (0,0).
     */
    private static PolarPoint findLowestPoint(RasterImage image, int[] values, int bgColor) {
        final int yCoord = image.getHeight() - 1;
        final int width = image.getWidth();
        for (int y = yCoord; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
                if (values[y * width + x] != bgColor) {
                    return new PolarPoint(new PolarCoordinate(0, 0), new Point(x, y));
                }
            }
        }
        return new PolarPoint(new PolarCoordinate(0, 0), new Point(0, 0));
    }

    /**
     * Keeps the first two entries as they are, then overwrites the last kept entry whenever the
     * next one has nearly the same angle. After the anchor, angle-0 points at radii 2 and 5 leave
     * only the radius-5 point.
     */
    private static List<PolarPoint> removeCollinear(List<PolarPoint> source) {
        final List<PolarPoint> result = new List<>();

        result.addItem(source.get_Item(0));
        result.addItem(source.get_Item(1));

        for (int i = 2; i < source.size(); i++) {
            if (isNear(source.get_Item(i), result.get_Item(result.size() - 1))) {
                result.set_Item(result.size() - 1, source.get_Item(i));
            } else {
                result.addItem(source.get_Item(i));
            }
        }

        return result;
    }

    /**
     * Points are near when their angles, in degrees, differ by less than 0.0001; radii are
     * ignored.
     */
    protected static boolean isNear(PolarPoint pt1, PolarPoint pt2) {
        return isNearWithin(pt1, pt2, 0.0001);
    }

    private static boolean isNearWithin(PolarPoint pt1, PolarPoint pt2, double distance) {
        return MathUtils.abs(pt1.getPolar().getAngle() - pt2.getPolar().getAngle()) < distance;
    }
}
