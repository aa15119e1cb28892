/*
 * Finds seed points for graph-cut masking inside object rectangles of a gradient-magnitude raster.
 * collectSeeds handles each rectangle on its own and loads its pixels once as a row-major array
 * whose stride is the rectangle width. It derives a cutoff as threshold percent of
 * RegionPixelAnalyzer.combineChannels of those pixels. The private helpers then take this array,
 * per-column values and the cutoff to add points from the top corner strips, the outer edges and
 * the vertical middle. Other rectangles in objectList limit the strip heights and add intersection
 * pieces to scan; collectBoundaryPoints separately adds one line of points per rectangle.
 */
package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry5.PointUtils;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class SeedPointDetector {

    private SeedPointDetector() {
    }

    /**
     * For each rectangle, in order: corner sizes from the 0.25 ratio, pixel load and cutoff,
     * column data, overlap rows, side rectangles, side scans into borderPoints, edge segments into
     * borderPoints, then middle points into scanPoints. Example: a 64×40 rectangle gives hr = 10
     * rows and vr = 16 columns; with combineChannels 200 and threshold 10 the cutoff rectAreaMin
     * is 20. The output lists are only appended to.
     */
    @SuppressWarnings("unchecked")
    public static void collectSeeds(
            Rectangle[] rects,
            RasterImage bitmap,
            List<Rectangle> objectList,
            List<Point> borderPoints,
            List<Point> scanPoints,
            int threshold) {
        double ratio = 0.25;
        int maxLengths = 30;
        // The threshold is a percentage and must be at least 1.
        if (threshold < 1) {
            threshold = 1;
        }

        for (Rectangle currentRect : rects) {
            Point leftEdgePt = Point.getEmpty();
            Point rightEdgePt = Point.getEmpty();
            int hr = ValueConverter.toInt(currentRect.getHeight() * ratio);
            int vr = ValueConverter.toInt(currentRect.getWidth() * ratio);

            int[] argbPixels = bitmap.loadArgb32Pixels(currentRect);
            int rectAreaMax = RegionPixelAnalyzer.combineChannels(argbPixels);
            int rectAreaMin = ValueConverter.toInt(rectAreaMax * threshold / 100.0);

            int[] borderHs = null;
            int[] borderHe = null;
            int[] borderV = null;
            int rightOverlap = hr;
            int leftOverlap = hr;

            // One-element arrays serve as out parameters: the callee fills slot 0 and the value is
            // copied back after the call.
            int[][] inHs = {borderHs};
            int[][] inHe = {borderHe};
            int[][] inV = {borderV};
            RegionPixelAnalyzer.computeColumnPercentages(bitmap, currentRect, ratio, rectAreaMin, inHs, inHe, inV);
            borderHs = inHs[0];
            borderV = inV[0];

            // Both overlaps start at hr, so a side with no neighbouring object keeps a strip hr
            // rows tall. findOverlapRows lowers a side to the first row where another object
            // covers that side's outer column.
            int[] inRO = {rightOverlap};
            int[] inLO = {leftOverlap};
            findOverlapRows(objectList, currentRect, hr, inRO, inLO);
            rightOverlap = inRO[0];
            leftOverlap = inLO[0];

            // The left strip takes its height from the overlap found on column X. The right strip
            // takes its height from the overlap on the last column and ends one column before it.
            // Example: X = 100, width 64, vr = 16 puts the right strip at x 147..162.
            Rectangle leftRect = new Rectangle(currentRect.getX(), currentRect.getY(), vr, rightOverlap);
            Rectangle rightRect = new Rectangle(currentRect.getRight() - vr - 1, currentRect.getY(), vr, leftOverlap);
            // Covers the top hr rows across the full width; collectIntersections only looks at
            // objects that meet this band.
            Rectangle leftNeighborRect = new Rectangle(currentRect.getX(), currentRect.getY(), currentRect.getWidth(), hr);

            List leftRects = new List();
            List rightRects = new List();
            collectIntersections(leftRects, rightRects, objectList, currentRect, vr, hr, leftNeighborRect, ratio);

            // The whole strips are added after any intersection pieces, so each side list holds at
            // least one rectangle when scanned.
            rightRects.addItem(rightRect.Clone());
            leftRects.addItem(leftRect.Clone());

            // The left-side list goes first; addSideScanPoints places the origins for its first
            // list from rectangles' left edges and for its second list from their right edges.
            addSideScanPoints(leftRects, rightRects, borderPoints, currentRect, argbPixels, borderHs, borderV, maxLengths, rectAreaMax, threshold);

            Point[] inLEP = {leftEdgePt};
            Point[] inREP = {rightEdgePt};
            findEdgePoints(currentRect, vr, rightOverlap, leftOverlap, argbPixels, threshold, rectAreaMax, inLEP, inREP);
            leftEdgePt = inLEP[0];
            rightEdgePt = inREP[0];

            addBorderSegments(leftEdgePt, rightEdgePt, currentRect, borderPoints);
            addScanPoints(scanPoints, threshold, rectAreaMax, currentRect, argbPixels);
        }
    }

    /**
     * Adds, for each rectangle, one line of points from the middle of a box in the upper part to a
     * point near the bottom centre. Example: rectangle (0,0,120,200) gives tb = 20 and a 30×50 box
     * at (45,20) whose middle is (60,45). The end point is (60,190), and getLinePoints then
     * receives 4 and 120 as its last two arguments.
     */
    public static void collectBoundaryPoints(
            RasterImage bitmap,
            Rectangle[] rects,
            List<Point> borderPoints) {
        double ratio = 0.25;

        for (Rectangle currentRect : rects) {
            int tb = currentRect.getHeight() / 10;
            int rw = currentRect.getWidth();
            int hrw = ValueConverter.toInt(rw * ratio);
            int hrwhalf = hrw / 2;
            int hrh = ValueConverter.toInt(currentRect.getHeight() * ratio);

            Point bottomCenterPt = new Point(currentRect.getX() + rw / 2, currentRect.getBottom() - (tb / 2 * 1));
            int hrx = currentRect.getX() + rw / 2 - hrwhalf;
            int hry = currentRect.getY() + tb;

            Rectangle heightRect = new Rectangle(hrx, hry, hrw, hrh);
            Point heightMidPoint = new Point(heightRect.getX() + heightRect.getWidth() / 2, heightRect.getY() + heightRect.getHeight() / 2);

            // Points along the line from the upper middle area down to the bottom center.
            borderPoints.addRange(PointUtils.getLinePoints(heightMidPoint.getX(), heightMidPoint.getY(),
                    bottomCenterPt.getX(), bottomCenterPt.getY(),
                    rw / 30, rw));
        }
    }

    /**
     * Handles each edge point that differs from Point.getEmpty(). It builds a rectangle from the
     * object's top down to that point's row, covering the outer side minus a quarter of the gap to
     * the edge, and adds the points PointUtils.toPoints gives for it. Example: X = 100 and left
     * edge x = 112 give tbhalf1 = 3, leftPt.x = 109 and a segment 9 wide from x 100. Right = 200
     * and right edge x = 188 give a 9-wide segment starting at x 191.
     */
    private static void addBorderSegments(Point leftEdgePt, Point rightEdgePt, Rectangle currentRect, List<Point> borderPoints) {
        if (Point.op_Inequality(leftEdgePt, Point.getEmpty())) {
            int tbhalf1 = (leftEdgePt.getX() - currentRect.getX()) / 4;
            Point leftPt = new Point(leftEdgePt.getX() - tbhalf1 * 1, leftEdgePt.getY());
            Rectangle segment1 = new Rectangle(currentRect.getX(), currentRect.getY(), leftPt.getX() - currentRect.getX(), leftPt.getY() - currentRect.getY());
            borderPoints.addRange(ArrayFactory.toList(PointUtils.toPoints(segment1)));
        }

        if (Point.op_Inequality(rightEdgePt, Point.getEmpty())) {
            int tbhalf2 = (currentRect.getRight() - rightEdgePt.getX()) / 4;
            Point rightPt = new Point(rightEdgePt.getX() + tbhalf2 * 1, rightEdgePt.getY());
            Rectangle segment2 = new Rectangle(rightPt.getX(), currentRect.getY(), currentRect.getRight() - rightPt.getX(), rightPt.getY() - currentRect.getY());
            borderPoints.addRange(ArrayFactory.toList(PointUtils.toPoints(segment2)));
        }
    }

    /**
     * Walks columns inward from both sides at once for at most vr steps. On the left it checks
     * rows 0 to rightOverlap-1 of column i. If none has a low byte at or above the cutoff, the
     * left point moves to (X + i, Y + rightOverlap); otherwise the left side stops, and the right
     * side does the same on column width-1-i. Example: weak columns 0–3 and a strong column 4
     * leave x = X + 3. If column 0 is already strong, the point keeps its incoming value; with an
     * overlap of 0 no row is checked and that side runs all vr columns.
     */
    private static void findEdgePoints(Rectangle currentRect, int vr,
                                        int rightOverlap, int leftOverlap,
                                        int[] argbPixels, int threshold, int rectAreaMax,
                                        Point[] inLeftEdgePt, Point[] inRightEdgePt) {
        int edgeX = currentRect.getX();
        int edgeY = currentRect.getY();
        int edgeW = currentRect.getWidth();
        int edgeRight = currentRect.getRight();
        int edgeThreshold = ValueConverter.toInt(rectAreaMax * threshold / 100.0);
        boolean foundLeft = false;
        boolean foundRight = false;

        for (int i = 0; i < vr && (!foundLeft || !foundRight); i++) {
            int pxLeft = edgeX + i;
            int pxRight = edgeRight - 1 - i;

            if (!foundLeft) {
                for (int m = 0; m < rightOverlap; m++) {
                    int pos = m * edgeW;
                    // & 0xFF keeps the low byte, which in packed ARGB is the blue channel; the
                    // pixel tests in this class read only that byte.
                    int leftVal = argbPixels[pos + i] & 0xFF;
                    if (leftVal >= edgeThreshold) {
                        foundLeft = true;
                        break;
                    }
                }
            }
            if (!foundRight) {
                for (int m = 0; m < leftOverlap; m++) {
                    int pos = m * edgeW;
                    int rightVal = argbPixels[pos + (edgeW - 1 - i)] & 0xFF;
                    if (rightVal >= edgeThreshold) {
                        foundRight = true;
                        break;
                    }
                }
            }

            if (!foundLeft) {
                inLeftEdgePt[0] = new Point(pxLeft, edgeY + rightOverlap);
            }
            if (!foundRight) {
                inRightEdgePt[0] = new Point(pxRight, edgeY + leftOverlap);
            }
        }
    }

    /**
     * Scans the top hr rows of the rectangle's two outer columns. For each column it records the
     * first row offset at which the point lies inside another object of objectList. Objects equal
     * to currentRect are skipped, including other entries with identical bounds. inRO gets the
     * result for column X and inLO for column getRight() - 1; a column with no hit leaves its
     * holder unchanged. Example: hr = 10 and a neighbour covering (X, Y + 3) set inRO[0] = 3.
     */
    private static void findOverlapRows(List<Rectangle> objectList, Rectangle currentRect, int hr,
                                         int[] inRO, int[] inLO) {
        boolean overlapFoundRight = false;
        boolean overlapFoundLeft = false;
        int posY = currentRect.getY();
        int posX = currentRect.getX();
        int posRight = currentRect.getRight() - 1;

        for (int i = 0; i < hr; i++) {
            Point rightOverlapPt = new Point(posX, posY + i);
            Point leftOverlapPt = new Point(posRight, posY + i);

            if (!overlapFoundRight) {
                Iterator iterator = objectList.iterator();
                try {
                    while (iterator.hasNext()) {
                        Rectangle tempRect = (Rectangle) iterator.next();
                        if (!Rectangle.op_Equality(tempRect, currentRect)) {
                            if (tempRect.contains(leftOverlapPt)) {
                                overlapFoundRight = true;
                                inLO[0] = i;
                                break;
                            }
                        }
                    }
                } finally {
                    if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
            if (!overlapFoundLeft) {
                Iterator iterator = objectList.iterator();
                try {
                    while (iterator.hasNext()) {
                        Rectangle tempRect = (Rectangle) iterator.next();
                        if (!Rectangle.op_Equality(tempRect, currentRect)) {
                            if (tempRect.contains(rightOverlapPt)) {
                                overlapFoundLeft = true;
                                inRO[0] = i;
                                break;
                            }
                        }
                    }
                } finally {
                    if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * Considers only other objects that meet the top band leftNeighborRect. For each one it builds
     * that object's top-left and top-right blocks (a quarter of its width by a quarter of its
     * height). It then adds their intersections with the current rectangle's vr × hr corner
     * blocks: left block pieces go to the left list and right block pieces to the right list. A
     * side closes under the conditions tested below, and the loop stops once both sides are
     * closed.
     */
    private static void collectIntersections(List<Rectangle> inLeftRects, List<Rectangle> inRightRects,
                                              List<Rectangle> objectList, Rectangle currentRect,
                                              int vr, int hr, Rectangle leftNeighborRect, double ratio) {
        int x = currentRect.getX();
        int y = currentRect.getY();

        Rectangle leftRect = new Rectangle(x, y, vr, hr);
        Rectangle rightRect = new Rectangle(currentRect.getRight() - vr - 1, y, vr, hr);

        int leftRectY = leftRect.getY();
        int rightRectY = rightRect.getY();
        int leftRectCenterX = leftRect.getX() + leftRect.getWidth() / 2;
        int rightRectCenterX = rightRect.getX() + rightRect.getWidth() / 2;

        List leftRects = new List();
        List rightRects = new List();
        boolean leftProcessed = false;
        boolean rightProcessed = false;

        Iterator iterator = objectList.iterator();
        try {
            while (iterator.hasNext()) {
                Rectangle tempRect = (Rectangle) iterator.next();
                if (Rectangle.op_Equality(tempRect, currentRect)) {
                    continue;
                }

                if (leftProcessed && rightProcessed) {
                    break;
                }

                if (tempRect.intersectsWith(leftNeighborRect)) {
                    int tempX = tempRect.getX();
                    int tempY = tempRect.getY();
                    int tempHr = ValueConverter.toInt(tempRect.getHeight() * ratio);
                    int tempVr = ValueConverter.toInt(tempRect.getWidth() * ratio);
                    Rectangle tempRightRect = new Rectangle(tempRect.getRight() - tempVr - 1, tempY, tempVr, tempHr);
                    Rectangle leftTempRect = new Rectangle(tempX, tempY, tempVr, tempHr);

                    if (!leftProcessed) {
                        // The left side closes when the other object starts left of X and the
                        // current left block's centre lies left of that object's top-right block,
                        // or when the current top is below that block's bottom.
                        if (x > tempX && leftRectCenterX < tempRightRect.getX()) {
                            leftProcessed = true;
                        } else if (leftRectY > tempRightRect.getBottom()) {
                            leftProcessed = true;
                        } else {
                            if (leftRect.intersectsWith(tempRightRect)) {
                                Rectangle interRect = leftRect.Clone();
                                interRect.intersect(tempRightRect);
                                leftRects.addItem(interRect);
                            }
                            if (leftRect.intersectsWith(leftTempRect)) {
                                Rectangle interRect = leftRect.Clone();
                                interRect.intersect(leftTempRect);
                                leftRects.addItem(interRect);
                            }
                        }
                    }

                    if (!rightProcessed) {
                        // The right side closes when the other object starts right of X and the
                        // current right block's centre lies right of that object's top-left block,
                        // or when the current top is below that block's bottom.
                        if (x < tempX && rightRectCenterX > leftTempRect.getRight()) {
                            rightProcessed = true;
                        } else if (rightRectY > leftTempRect.getBottom()) {
                            rightProcessed = true;
                        } else {
                            if (rightRect.intersectsWith(tempRightRect)) {
                                Rectangle interRect = rightRect.Clone();
                                interRect.intersect(tempRightRect);
                                rightRects.addItem(interRect);
                            }
                            if (rightRect.intersectsWith(leftTempRect)) {
                                Rectangle interRect = rightRect.Clone();
                                interRect.intersect(leftTempRect);
                                rightRects.addItem(interRect);
                            }
                        }
                    }
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closing a side discards every piece gathered for it, even pieces from earlier objects,
        // so collectSeeds scans only the plain strip there.
        if (leftProcessed) {
            leftRects.clear();
        }
        if (rightProcessed) {
            rightRects.clear();
        }

        inLeftRects.addRange(leftRects);
        inRightRects.addRange(rightRects);
    }

    /**
     * Calls RegionPixelAnalyzer.appendScanPoints row by row over four bands, each h/8 tall,
     * starting three eighths of the way down, with centre column mx and devider = width/2 - 1. The
     * first band makes one call per row, the next two make calls at offsets 0 and width/8, and the
     * last at 0, width/8 and 2·width/8. Example: a 64×80 rectangle gives bands at rows Y+30..39,
     * 40..49, 50..59 and 60..69, with mx = X + 32 and devider = 31. A height below 8 gives sy = 0
     * and no calls.
     */
    private static void addScanPoints(List<Point> points, int threshold, int rectAreaMax, Rectangle tempRect, int[] argbPixels) {
        int med = ValueConverter.toInt(rectAreaMax * threshold / 100.0);
        int sy = tempRect.getHeight() / 8;
        int sx = tempRect.getHeight() / 2 - sy;
        int sw = tempRect.getWidth() / 8;

        int mx = tempRect.getX() + tempRect.getWidth() / 2;
        int y = tempRect.getY() + sx;
        int ye = y + sy;
        int devider = tempRect.getWidth() / 2 - 1;
        for (int j = y; j < ye; j++) {
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, 0, mx, devider, j);
        }

        y = tempRect.getY() + sx + sy;
        ye = y + sy;
        for (int j = y; j < ye; j++) {
            int i = 0;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
            i += sw;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
        }

        y = tempRect.getY() + sx + sy + sy;
        ye = y + sy;
        for (int j = y; j < ye; j++) {
            int i = 0;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
            i += sw;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
        }

        y = tempRect.getY() + sx + sy + sy + sy;
        ye = y + sy;
        for (int j = y; j < ye; j++) {
            int i = 0;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
            i += sw;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
            i += sw;
            RegionPixelAnalyzer.appendScanPoints(points, tempRect, argbPixels, med, i, mx, devider, j);
        }
    }

    /**
     * Sends six origins per rectangle to scanLine, all sharing rectAreaMin and maxLengths. In the
     * first list the origins sit on the left edge and the middle column, at the top and half-way
     * down, plus quarter points either side of the middle on the half-way row. The second list
     * mirrors this from the right edge, with getRight() - 1 as its outer column. Top origins scan
     * the full height and half-way origins scan half, so scanned rows stay inside each rectangle.
     */
    private static void addSideScanPoints(
            List<Rectangle> rightRects, List<Rectangle> leftRects,
            List<Point> borderPoints, Rectangle currentRect, int[] argbPixels,
            int[] borderHe, int[] borderV, int maxLengths, int rectAreaMax,
            int threshold) {

        int rectAreaMin = ValueConverter.toInt(rectAreaMax * threshold / 100.0);

        Iterator iterator = rightRects.iterator();
        try {
            while (iterator.hasNext()) {
                Rectangle tempRect = (Rectangle) iterator.next();
                int hr = tempRect.getHeight();
                int wr = tempRect.getWidth();

                int dx = tempRect.getLeft();
                int dy = tempRect.getY();
                scanLine(new Point(dx + wr / 2, dy), borderPoints, currentRect, hr, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx + wr / 2, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx, dy), borderPoints, currentRect, hr, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx + wr / 2 - wr / 4, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx + wr / 2 + wr / 4, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Iterator iterator1 = leftRects.iterator();
        try {
            while (iterator1.hasNext()) {
                Rectangle tempRect = (Rectangle) iterator1.next();
                int hr = tempRect.getHeight();
                int wr = tempRect.getWidth();

                int dx = tempRect.getRight();
                int dy = tempRect.getY();
                scanLine(new Point(dx - wr / 2, dy), borderPoints, currentRect, hr, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx - wr / 2, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx - 1, dy), borderPoints, currentRect, hr, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx - 1, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx - wr / 2 - wr / 4, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
                scanLine(new Point(dx - wr / 2 + wr / 4, dy + hr / 2), borderPoints, currentRect, hr / 2, argbPixels, borderHe, borderV, maxLengths, rectAreaMin);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator1, IDisposable.class)) {
                ((IDisposable) iterator1).dispose();
            }
        }
    }

    // Walks left and right from the origin while the column value reaches maxLengths,
    // adding the pixels of each column below rectAreaMin (up to hr rows) as points.
    private static void scanLine(Point scanOrigin, List<Point> borderPoints,
                                  Rectangle rect, int hr, int[] argbPixels,
                                  int[] borderHe, int[] borderV, int maxLengths,
                                  int rectAreaMin) {
        // The array indices assume the origin lies inside rect, the scanned rows stay within it,
        // and borderV is indexed by column offset from rect.getX().
        int x = scanOrigin.getX();
        int y = scanOrigin.getY();

        boolean doJob = true;
        int i = 0;

        boolean complitedRight = false;
        boolean complitedLeft = false;
        int x0 = rect.getX();
        int y0 = rect.getY();
        int width = rect.getWidth();
        int right = rect.getRight();
        int left = rect.getLeft();
        while (doJob) {
            if (complitedLeft && complitedRight) {
                doJob = false;
                continue;
            }

            // Each side finishes on its own, when its next column leaves the rectangle or its
            // borderV value falls below maxLengths. The loop exits on the pass after both sides
            // have finished.
            if (x + i >= right) {
                complitedRight = true;
            }
            if (x - i < left) {
                complitedLeft = true;
            }

            if (!complitedRight) {
                // At i = 0 both sides examine the origin column, so its points can be added twice.
                // Example: borderV 40 ≥ 30, cutoff 20 and low bytes 5, 8, 25 down the column add
                // two points, and the 25 stops that column. The walk still moves on to the next
                // column.
                if (borderV[x - x0 + 0 + i] >= maxLengths) {
                    boolean executed = true;
                    int j = 0;
                    while (executed) {
                        if (j >= hr) {
                            executed = false;
                            continue;
                        }
                        int p1 = (y - y0 + j) * width + (x - x0 + i);
                        int rightVal = argbPixels[p1] & 0xFF;
                        if (rightVal < rectAreaMin) {
                            Point scanPoint = new Point(x + i, y + j);
                            borderPoints.addItem(scanPoint);

                        } else {
                            executed = false;
                            continue;
                        }
                        j++;
                    }
                } else {
                    complitedRight = true;
                }
            }

            if (!complitedLeft) {
                if (borderV[x - x0 + 0 - i] >= maxLengths) {
                    boolean executed = true;
                    int j = 0;
                    while (executed) {
                        if (j >= hr) {
                            executed = false;
                            continue;
                        }
                        int p1 = (y - y0 + j) * width + (x - x0 - i);
                        int rightVal = argbPixels[p1] & 0xFF;
                        if (rightVal < rectAreaMin) {
                            Point scanPoint = new Point(x - i, y + j);
                            borderPoints.addItem(scanPoint);
                        } else {
                            executed = false;
                            continue;
                        }
                        j++;
                    }
                } else {
                    complitedLeft = true;
                }
            }

            i++;
        }
    }
}
