/*
 * Builds default foreground and background strokes for a graph-cut masking pass from an earlier
 * masking result and the source image. refineMaskWithGraphCut takes the two mask images from that
 * result. It derives border points from one mask and filtered seed points from the other, adds
 * seed points found on a Canny edge map of a grayscale copy of the source, and stores all of them
 * in the graph-cut options. The point search works on ARGB pixel arrays compared against one pixel
 * value: points from ConvexHull.compute are densified, snapped to a nearby pixel that differs from
 * that value, and replaced by centres of horizontal and vertical runs of differing pixels. The run
 * checks share one pattern: walk outwards pixel by pixel until a pixel equal to the value or the
 * image edge stops the walk, then compare the counts with a percentage of the image width or
 * height.
 */
package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.edgedetection.CannyEdgeDetector;
import com.aspose.imaging.internal.edgedetection.CannyFilterOptions;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ViewSettings;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry5.PointUtils;
import com.aspose.imaging.internal.convexhull.ConvexHull;
import com.aspose.imaging.internal.convexhull.PolarPoint;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.collections.Generic.List;

public final class MaskingBoundaryExtractor {
    /**
     * Blocks instantiation; every member is static and no state is kept between calls.
     */
    private MaskingBoundaryExtractor() {
    }

    public static void refineMaskWithGraphCut(com.aspose.imaging.RasterImage image, com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions graphcutOptions, com.aspose.imaging.masking.result.MaskingResult maskingResult, int defaultStrokeSize, int defaultDeviationPercent, int defaultPixelValue, int defaultSkipPixels, byte foregroundFillColor, byte backgroundFillColor, ProgressEventHandlerInfo progressEventHandlerInfo) {
        // Six steps are added to the maximum, and the normal path raises exactly six events, five
        // relative ones and one finalization, so progress ends at the new maximum.
        ProgressEventHelper.increaseMaxValue(progressEventHandlerInfo, 6);
        // Item 1 of the result supplies the mask treated as foreground and item 0 the one treated
        // as background; each image is closed in its own finally block even if a later step
        // throws.
        com.aspose.imaging.RasterImage maskForeGroundHandler = maskingResult.get_Item(1).getImage();
        try {
            ProgressEventHelper.raiseEvent(progressEventHandlerInfo, EventType.RelativeProgress);
            com.aspose.imaging.RasterImage maskBackgroundHandler = maskingResult.get_Item(0).getImage();
            try {
                ProgressEventHelper.raiseEvent(progressEventHandlerInfo, EventType.RelativeProgress);
                Point[][] borderPoints = new Point[][] {null};
                Point[][] offsetBorderPoints = new Point[][] {null};
                Point[][] foregroundSeedPoints = new Point[][] {null};
                Point[][] backgroundSeedPoints = new Point[][] {null};
                // Arguments are mapped as follows: defaultPixelValue becomes the compared pixel
                // value, defaultStrokeSize becomes the step, and defaultDeviationPercent becomes
                // the proximity percent used when choosing candidates.
                collectBoundaryPoints(maskForeGroundHandler, maskBackgroundHandler, defaultPixelValue, defaultStrokeSize, defaultDeviationPercent, borderPoints, offsetBorderPoints, foregroundSeedPoints, backgroundSeedPoints);
                // Foreground strokes use the unfiltered border points of the first mask, while
                // background strokes use the filtered candidates taken from the second mask.
                Point[] samplingEdgeBorders = borderPoints[0];
                Point[] samplingOppositeEdgeBorders = backgroundSeedPoints[0];
                ProgressEventHelper.raiseEvent(progressEventHandlerInfo, EventType.RelativeProgress);
                List<Point> foregroundPoints = new List<Point>();
                com.aspose.imaging.imageoptions.PngOptions pngSaveOptions = new com.aspose.imaging.imageoptions.PngOptions();
                try {
                    pngSaveOptions.setSource(new StreamSource());
                    // The PNG options with an in-memory stream source let Image.create build a
                    // raster the size of the source to hold the edge map; this raster is closed
                    // before the options that back it.
                    com.aspose.imaging.RasterImage canyImage = (com.aspose.imaging.RasterImage) Image.create(pngSaveOptions, image.getWidth(), image.getHeight());
                    try {
                        // Edge detection runs on a grayscale copy of the source image
                        canyImage.saveArgb32Pixels(image.getBounds(), image.loadArgb32Pixels(image.getBounds()));
                        canyImage.grayscale();
                        ProgressEventHelper.raiseEvent(progressEventHandlerInfo, EventType.RelativeProgress);
                        // Canny runs in place, with the grayscale copy serving as both source and
                        // destination over the full bounds.
                        CannyEdgeDetector baseCanny = new CannyEdgeDetector(new CannyFilterOptions(foregroundFillColor, backgroundFillColor,  0x03));
                        baseCanny.apply(canyImage, canyImage, image.getBounds());
                        ProgressEventHelper.raiseEvent(progressEventHandlerInfo, EventType.RelativeProgress);
                        List<Rectangle> detectionArea = new List<Rectangle>();
                        // Shrinking the bounds by two pixels on each side keeps seed collection
                        // off the outer border; for example, a 100×80 image gives a 96×76 area
                        // starting at (2,2).
                        detectionArea.addItem(Rectangle.inflate(canyImage.getBounds(),  -2,  -2));
                        // Adds the edge-map seeds into foregroundPoints; defaultSkipPixels is
                        // passed through unchanged.
                        RegionPixelAnalyzer.collectSeedPoints(canyImage, detectionArea, defaultSkipPixels, foregroundPoints);
                    } finally {
                        canyImage.close();
                    }
                } finally {
                    pngSaveOptions.close();
                }

                ProgressEventHelper.raiseEvent(progressEventHandlerInfo, EventType.Finalization);
                // Border points are appended after the edge seeds, so the stroke array lists edge
                // seeds first.
                foregroundPoints.addRange(ArrayFactory.<Point>toList(samplingEdgeBorders));
                graphcutOptions.setDefaultForegroundStrokes(foregroundPoints.<Point>toArray(new Point[0]));
                graphcutOptions.setDefaultBackgroundStrokes(samplingOppositeEdgeBorders);
                // A region becomes the single object rectangle only when it is neither the whole
                // image nor empty; otherwise the object rectangles are left as they were.
                if (Rectangle.op_Inequality(graphcutOptions.getRegion(), image.getBounds()) && Rectangle.op_Inequality(graphcutOptions.getRegion(), Rectangle.getEmpty())) {
                    graphcutOptions.setDefaultObjectsRectangles(new Rectangle[] { graphcutOptions.getRegion() });
                }

            } finally {
                maskBackgroundHandler.close();
            }

        } finally {
            maskForeGroundHandler.close();
        }

    }


    /**
     * Fills the four one-element output arrays. Border points come from the first image and offset
     * points from the second, and both sets of seed candidates are then chosen from those points
     * with the proximity percent.
     */
    private static void collectBoundaryPoints(com.aspose.imaging.RasterImage rasterImage, com.aspose.imaging.RasterImage maskImage, int targetColor, int stepSize, int percentProximity, Point[][] borderPoints, Point[][] offsetBorderPoints, Point[][] foregroundSeedPoints, Point[][] backgroundSeedPoints) {
        borderPoints[0] = extractEdgePoints(rasterImage, targetColor, stepSize);
        offsetBorderPoints[0] = extractOuterEdgePoints(maskImage, targetColor, stepSize);
        // Too few boundary points: retry with a smaller step
        if (borderPoints[0].length < 4 || offsetBorderPoints[0].length < 4) {
            // Halving uses integer division. A step of 8 retries at 4 and then at 2, and a call at
            // 2 halves to 1 and stops, because only steps above 1 recurse; a step of 3 becomes 1
            // with no retry.
            stepSize = stepSize / 2;
            if (stepSize > 1) {
                collectBoundaryPoints(rasterImage, maskImage, targetColor, stepSize, percentProximity, borderPoints, offsetBorderPoints, foregroundSeedPoints, backgroundSeedPoints);
            }

        }

        // Every call runs this after any retry returns, so outer calls recompute both seed arrays
        // from the shared border outputs using their own halved step, replacing what the retry
        // stored.
        foregroundSeedPoints[0] = selectCandidatePoints(borderPoints[0], rasterImage, percentProximity, targetColor, stepSize);
        backgroundSeedPoints[0] = selectCandidatePoints(offsetBorderPoints[0], maskImage, percentProximity, targetColor, stepSize);
    }


    /**
     * The pixel value arrives as recommendedDistanceBetweenPoints and is passed to
     * ConvexHull.compute as well as used as the compared value for snapping and the span search;
     * deviationPercent becomes the span search percent.
     */
    private static Point[] extractEdgePoints(com.aspose.imaging.RasterImage image, int recommendedDistanceBetweenPoints, int deviationPercent) {
        int[] argbPixels = image.loadArgb32Pixels(image.getBounds());
        ListBuffer<PolarPoint> list = ConvexHull.compute(image, argbPixels, recommendedDistanceBetweenPoints);
        List<Point> edges = collectCenterPoints(list);
        snapPointsToEdge(edges, argbPixels, image.getWidth(), image.getHeight(), recommendedDistanceBetweenPoints);
        return collectSpanPoints(edges, argbPixels, image.getWidth(), image.getHeight(), recommendedDistanceBetweenPoints, deviationPercent);
    }


    /**
     * Follows the same pipeline as extractEdgePoints but densifies with the wider five-point
     * pattern; offset is the compared pixel value and stepSize is the span percent.
     */
    private static Point[] extractOuterEdgePoints(com.aspose.imaging.RasterImage image, int offset, int stepSize) {
        int[] argbPixels = image.loadArgb32Pixels(image.getBounds());
        ListBuffer<PolarPoint> list = ConvexHull.compute(image, argbPixels, offset);
        List<Point> edges = collectCenterPointsWide(list);
        snapPointsToEdge(edges, argbPixels, image.getWidth(), image.getHeight(), offset);
        return collectSpanPoints(edges, argbPixels, image.getWidth(), image.getHeight(), offset, stepSize);
    }


    /**
     * Keeps every pixel in the neighbourhood of each given point that differs from the value and
     * passes all three run checks. The radius remLim averages half the percent of the width and of
     * the height; for a 400×200 image at 10 percent that is (20 + 10) / 2 = 15. Pixels shared by
     * overlapping neighbourhoods are added once per neighbourhood.
     */
    private static Point[] selectCandidatePoints(Point[] points, com.aspose.imaging.RasterImage rasterImage, double percentProximity, int recommendedDistanceBetweenPoints, int validProximity) {
        int[] pixels = rasterImage.loadArgb32Pixels(rasterImage.getBounds());
        int imageWidth = rasterImage.getWidth();
        int remLim = (ValueConverter.toInt((imageWidth * (percentProximity / 100.0)) / 2.0) + ValueConverter.toInt((rasterImage.getHeight() * (percentProximity / 100.0)) / 2.0)) / 2;
        int left = 0, right = 0, bottom = 0, top = 0;
        List<Point> list = new List<Point>();
        for (Point basePoint : points) {
            int[] pleft = new int[] { left };
            int[] pright = new int[] { right };
            int[] pbottom = new int[] { bottom };
            int[] ptop = new int[] { top };
            PointUtils.getNeighbourhoodBounds(basePoint, imageWidth, rasterImage.getHeight(), remLim, pleft, pright, pbottom, ptop);
            left = pleft[0];
            right = pright[0];
            bottom = pbottom[0];
            top = ptop[0];
            for (int row = bottom; row <= top; row++) {
                for (int col = left; col <= right; col++) {
                    // idx holds the ARGB pixel itself, not an index; only pixels that differ from
                    // the compared value go on to the checks.
                    int idx = pixels[row * imageWidth + col];
                    if (idx != recommendedDistanceBetweenPoints) {
                        // validProximity is handed on as the percent used by all three checks.
                        if (isCandidatePixel(rasterImage, recommendedDistanceBetweenPoints, validProximity, col, row, pixels)) {
                            list.addItem(new Point(col, row));
                        }

                    }

                }

            }

        }

        return list.<Point>toArray(new Point[0]);
    }

    /**
     * The checks short-circuit in order (horizontal, then vertical, then diagonal), so the
     * four-direction diagonal walk runs only for pixels that already pass both straight checks;
     * all three use the same percent p.
     */
    private static boolean isCandidatePixel(com.aspose.imaging.RasterImage image, int recommendedDistanceBetweenPoints, int p, int col, int row, int[] pixels) {
        boolean ok = checkHorizontalRunLimited(new Point(col, row), pixels, image.getWidth(), recommendedDistanceBetweenPoints, p);
        if (ok) {
            ok = checkVerticalRunLimited(new Point(col, row), pixels, image.getWidth(), image.getHeight(), recommendedDistanceBetweenPoints, p);
            if (ok) {
                ok = checkDiagonalCross(new Point(col, row), pixels, image.getWidth(), image.getHeight(), recommendedDistanceBetweenPoints, p);
            }

        }

        return ok;
    }


    /**
     * Turns the hull points into centre-line samples. The first entry is the centre from
     * PointUtils.getCenter; then each point of one side is paired with the point of the other side
     * nearest in Y, and their midpoint plus the two quarter points between them are added. For
     * example, (10,20) and (50,24) give (30,22), (20,21) and (40,23).
     */
    private static List<Point> collectCenterPoints(ListBuffer<PolarPoint> polarPoints) {
        List<Point> cartesians = new List<Point>();
        for (PolarPoint pp : polarPoints) {
            cartesians.addItem(pp.getCartesian());
        }

        Point center = PointUtils.getCenter(cartesians);
        List<Point>[] r = new List[] { null };
        List<Point>[] l = new List[] { null };
        PointUtils.splitByX(cartesians, center.getX(), r, l);
        // The first list filled by splitByX is used as leftPoints and the second as rightPoints.
        List<Point> leftPoints = r[0];
        List<Point> rightPoints = l[0];
        List<Point> result = new List<Point>();
        result.addItem(new Point(center.getX(), center.getY()));
        // Each side is densified once and, if it still holds fewer than 10 points, once more; 4
        // points become 7 and then 13, while 5 points become 9 and then 17.
        insertMidpoints(leftPoints);
        if (leftPoints.size() < 10) {
            insertMidpoints(leftPoints);
        }

        insertMidpoints(rightPoints);
        if (rightPoints.size() < 10) {
            insertMidpoints(rightPoints);
        }


        for (Point leftPoint : leftPoints) {
            // Each left point yields three result points, so the result holds 1 + 3 × the left
            // count.
            Point rightPoint = PointUtils.findNearestByY(leftPoint, rightPoints);
            int midX = (leftPoint.getX() + rightPoint.getX()) / 2;
            int m1X = (leftPoint.getX() + midX) / 2;
            int m2X = (midX + rightPoint.getX()) / 2;
            int midY = (leftPoint.getY() + rightPoint.getY()) / 2;
            int m1Y = (leftPoint.getY() + midY) / 2;
            int m2Y = (midY + rightPoint.getY()) / 2;
            Point midPoint = new Point(midX, midY);
            Point m1 = new Point(m1X, m1Y);
            Point m2 = new Point(m2X, m2Y);
            result.addItem(midPoint);
            result.addItem(m1);
            result.addItem(m2);
        }

        return result;
    }

    /**
     * Sorts the list by Y in place and inserts a midpoint into every gap; a null list or one with
     * fewer than two points is left untouched.
     */
    private static void insertMidpoints(List<Point> points) {
        if ((points == null) || (points.size() < 2)) {
            return;
        }

        points.sort(new ViewSettings<Point>(){
            @Override
            public int compare(Point pt1, Point pt2) {
                return IntFormatter.compare(pt1.getY(), pt2.getY());
            }
        });
        // Insert the midpoint of each pair of neighbours sorted by Y
        for (int i = 1; i < points.size(); i++, i++) {
            // Each insert shifts the right neighbour to i + 1, so stepping i by two lands on the
            // next unsplit pair: [a,b,c,d] becomes [a,ab,b,bc,c,cd,d], so n points become 2n − 1.
            // Coordinates use integer halving.
            int midY = (points.get_Item(i).getY() + points.get_Item(i - 1).getY()) / 2;
            int midX = (points.get_Item(i).getX() + points.get_Item(i - 1).getX()) / 2;
            points.insertItem(i, new Point(midX, midY));
        }

    }


    /**
     * Unlike collectCenterPoints, keeps every added point on the midpoint row and places four more
     * points across the span, a quarter and a half of the way from each end towards the midpoint.
     * For example, (10,20) and (50,24) give midpoint (30,22) and x values 15, 20, 45 and 40 on row
     * 22, so the result holds 1 + 5 × the left count.
     */
    private static List<Point> collectCenterPointsWide(ListBuffer<PolarPoint> polarPoints) {
        List<Point> cartesians = new List<Point>();
        for (PolarPoint pp : polarPoints) {
            cartesians.addItem(pp.getCartesian());
        }

        Point center = PointUtils.getCenter(cartesians);
        List<Point>[] r = new List[] { null };
        List<Point>[] l = new List[] { null };
        PointUtils.splitByX(cartesians, center.getX(), r, l);
        List<Point> leftPoints = r[0];
        List<Point> rightPoints = l[0];
        List<Point> result = new List<Point>();
        result.addItem(new Point(center.getX(), center.getY()));
        insertMidpoints(leftPoints);
        if (leftPoints.size() < 10) {
            insertMidpoints(leftPoints);
        }

        insertMidpoints(rightPoints);
        if (rightPoints.size() < 10) {
            insertMidpoints(rightPoints);
        }


        for (Point leftPoint : leftPoints) {
            Point rightPoint = PointUtils.findNearestByY(leftPoint, rightPoints);
            int midX = (leftPoint.getX() + rightPoint.getX()) / 2;
            int midY = (leftPoint.getY() + rightPoint.getY()) / 2;
            int deltaL = midX - leftPoint.getX();
            int deltaR = rightPoint.getX() - midX;
            int m1LX = leftPoint.getX() + (deltaL / 4);
            int m2LX = leftPoint.getX() + (deltaL / 2);
            int m1RX = rightPoint.getX() - (deltaR / 4);
            int m2RX = rightPoint.getX() - (deltaR / 2);
            Point midPoint = new Point(midX, midY);
            Point m1L = new Point(m1LX, midY);
            Point m2L = new Point(m2LX, midY);
            Point m1R = new Point(m1RX, midY);
            Point m2R = new Point(m2RX, midY);
            result.addItem(midPoint);
            result.addItem(m1L);
            result.addItem(m2L);
            result.addItem(m1R);
            result.addItem(m2R);
        }

        return result;
    }


    /**
     * Replaces each point in place with its snapped position; points already on a differing pixel
     * keep their place.
     */
    private static void snapPointsToEdge(List<Point> points, int[] pixels, int imageWidth, int imageHeight, int offset) {
        for (int i = 0; i < points.size(); i++) {
            points.set_Item(i, snapToNearestEdge(points.get_Item(i), pixels, imageWidth, imageHeight, offset));
        }

    }


    /**
     * Returns the first pixel that differs from offset, searching the bounds from
     * PointUtils.getNeighbourhoodBounds for radius 1, 2 and so on. Each area is scanned row by
     * row, lower row index first, so the hit is the first one in that scan order. center is
     * returned unchanged if its own pixel already differs or if nothing differs.
     */
    private static Point snapToNearestEdge(Point center, int[] pixels, int imageWidth, int imageHeight, int offset) {
        if (pixels[(center.getY() * imageWidth) + center.getX()] != offset) {
            return center;
        }

        // Search growing neighbourhoods for the first pixel that differs from the given value
        int size = 1;
        int left = 0, right = 0, bottom = 0, top = 0;
        boolean imageBoundsReached = false;
        while (!imageBoundsReached) {
            int[] pleft = new int[] { left };
            int[] pright = new int[] { right };
            int[] pbottom = new int[] { bottom };
            int[] ptop = new int[] { top };
            PointUtils.getNeighbourhoodBounds(center, imageWidth, imageHeight, size, pleft, pright, pbottom, ptop);
            left = pleft[0];
            right = pright[0];
            bottom = pbottom[0];
            top = ptop[0];
            for (int row = bottom; row <= top; row++) {
                for (int col = left; col <= right; col++) {
                    int p = pixels[(row * imageWidth) + col];
                    if (p != offset) {
                        return new Point(col, row);
                    }

                }

            }

            size++;
            // The search ends only once the radius passes all four image edges. For center (10,5)
            // in a 100×50 image, size becomes 90 after radius 89 is scanned, since 10 + 90 reaches
            // the width; 90 is the largest of the four distances required.
            imageBoundsReached = (center.getX() + size >= imageWidth) && (center.getX() - size < 0) && (center.getY() + size >= imageHeight) && (center.getY() - size < 0);
        }

        return center;
    }


    /**
     * Passes one shared list to every call so that later points skip points already taken, then
     * removes duplicates while keeping the order in which points were first seen.
     */
    private static Point[] collectSpanPoints(List<Point> points, int[] pixels, int imgWidth, int imgHeight, int pixelValue, int controlPercent) {
        List<Point> stackPoints = new List<Point>();
        for (int idx = 0; idx < points.size(); idx++) {
            addSpanCandidates(points.get_Item(idx), pixels, imgWidth, imgHeight, pixelValue, stackPoints, controlPercent);
        }

        List<Point> selPoints = new List<Point>();
        for (Point item : stackPoints) {
            if (!selPoints.containsItem(item)) {
                selPoints.addItem(item);
            }
        }
        return selPoints.<Point>toArray(new Point[0]);
    }

    /**
     * Tests the points from PointUtils.getCirclePoints for radius size, starting at 0, looking for
     * ones that sit on a horizontal run. Each run yields candidates from computeRunPoints; the
     * candidate nearest in X to the circle point and the one nearest to the run centre are taken
     * if neither selPoints nor usedPoints holds them. Every circle point at a radius is processed,
     * so one radius can add several points.
     */
    private static void addSpanCandidates(Point center, int[] pixels, int imgWidth, int imgHeight, int pixelValue, List<Point> selPoints, int controlPercent) {
        // A null list is replaced by a local one, so in that case the caller never sees the points
        // added.
        if (selPoints == null) {
            selPoints = new List<Point>();
        }

        // Widen the search radius until a new point is found or no circle points remain
        List<Point> usedPoints = new List<Point>();
        int size = 0;
        boolean found = false;
        while (!found) {
            List<Point> circlePoints = PointUtils.getCirclePoints(center, imgWidth, imgHeight, size, controlPercent);
            for (Point trgPoint : circlePoints) {
                int start = 0, length = 0;
                List<Point> flatList = null;
                int[] pstart = new int[] { start };
                int[] plength = new int[] { length };
                boolean isLine = checkHorizontalRun(trgPoint, pixels, imgWidth, pixelValue, controlPercent, pstart, plength);
                start = pstart[0];
                length = plength[0];
                if (isLine) {
                    flatList = computeRunPoints(pixels, imgWidth, imgHeight, pixelValue, start, length, trgPoint, controlPercent);
                }

                if ((flatList != null) && !flatList.isEmpty()) {
                    // The run centre uses integer halving; a run starting at 40 with length 17 has
                    // its centre at x 48.
                    Point pExactCenter = new Point(start + (length / 2), trgPoint.getY());
                    boolean cpAdded = false;
                    List<Point> ignoredPointsX = new List<Point>();
                    // Each pass either takes a point and breaks, or marks the nearest candidates
                    // as ignored; the loop ends once the ignored list is as long as the candidate
                    // list.
                    while (ignoredPointsX.size() < flatList.size()) {
                        Point anotherPoint = PointUtils.findNearestByX(trgPoint, flatList, ignoredPointsX);
                        if (!selPoints.containsItem(anotherPoint) && !usedPoints.containsItem(anotherPoint)) {
                            usedPoints.addItem(anotherPoint);
                            cpAdded = true;
                        } else {
                            ignoredPointsX.addItem(anotherPoint);
                        }

                        Point anotherExactCenterPoint = PointUtils.findNearestByX(pExactCenter, flatList, ignoredPointsX);
                        if (!selPoints.containsItem(anotherExactCenterPoint) && !usedPoints.containsItem(anotherExactCenterPoint)) {
                            usedPoints.addItem(anotherExactCenterPoint);
                            cpAdded = true;
                        } else {
                            ignoredPointsX.addItem(anotherExactCenterPoint);
                        }

                        if (cpAdded) {
                            break;
                        }

                    }

                }

            }

            // Stops when a point was taken or the circle returned no points; otherwise the radius
            // grows by one.
            found = !usedPoints.isEmpty() || circlePoints.isEmpty();
            if (!found) {
                size++;
            }

        }

        if (!usedPoints.isEmpty()) {
            // New points join selPoints only after the radius search ends, so containsItem checks
            // during the search see the earlier points plus usedPoints.
            selPoints.addRange(usedPoints);
        }

    }


    /**
     * Walks every column of a horizontal run, takes the centre of the vertical run through each
     * column where one passes, and keeps the centres that addRunPointIfValid accepts.
     * validProximity is half the percent of the width; width 200 at 10 percent gives 20 / 2 = 10.
     */
    private static List<Point> computeRunPoints(int[] pixels, int imgWidth, int imgHeight, int pixelValue, int start, int length, Point trgPoint, int controlPercent) {
        List<Point> result = new List<Point>();
        List<Point> toIncludePoints = new List<Point>();
        List<Point> tmpPoints = new List<Point>();
        int validProximity = ValueConverter.toInt((imgWidth * controlPercent) / 100.0) / 2;
        // end is fixed before the loop because start and length are reused as outputs of each
        // vertical check.
        int end = start + length;
        for (int col = start; col < end; col++) {
            Point tp = new Point(col, trgPoint.getY());
            start = 0;
            length = 0;
            boolean isLine = false;
            int[] pstart = new int[] { start };
            int[] plength = new int[] { length };
            isLine = checkVerticalRun(tp, pixels, imgWidth, imgHeight, pixelValue, controlPercent, pstart, plength);
            start = pstart[0];
            length = plength[0];
            if (isLine) {
                // This is the centre of the vertical run; start 30 with length 21 gives row 40.
                Point nearestPoint = new Point(tp.getX(), start + (length / 2));
                tmpPoints.addItem(nearestPoint);
            }

        }

        for (Point item : tmpPoints) {
            addRunPointIfValid(pixels, imgWidth, imgHeight, pixelValue, item.getX(), item.getY(), validProximity, controlPercent, toIncludePoints);
        }

        if (!toIncludePoints.isEmpty()) {
            result.addRange(toIncludePoints);
        }

        return result;
    }

    /**
     * Accepts a point whose horizontal run extends at least validProximity pixels to each side.
     * With validProximity 10, a run starting at column 40 with length 41 accepts x = 60, since 60
     * − 40 = 20 and 81 − 60 = 21.
     */
    private static void addRunPointIfValid(int[] pixels, int imgWidth, int imgHeight, int pixelValue, int xExactLeftRight, int sourceYPoint, int validProximity, int controlPercent, List<Point> toIncludePoints) {
        Point nearestPoint = new Point(xExactLeftRight, sourceYPoint);
        int start = 0, length = 0;
        int[] pstart = new int[] { start };
        int[] plength = new int[] { length };
        boolean isLine = checkHorizontalRun(nearestPoint, pixels, imgWidth, pixelValue, controlPercent, pstart, plength);
        start = pstart[0];
        length = plength[0];
        if (isLine && ((xExactLeftRight - start) >= validProximity) && (((start + length) - xExactLeftRight) >= validProximity)) {
            // Above 2 percent, the point must also pass the diagonal check at half the percent (10
            // becomes 5); at 2 percent or less, the run test alone decides.
            if (controlPercent > 2) {
                if (checkDiagonalCross(nearestPoint, pixels, imgWidth, imgHeight, pixelValue, controlPercent / 2)) {
                    toIncludePoints.addItem(nearestPoint);
                }

            } else {
                toIncludePoints.addItem(nearestPoint);
            }

        }

    }


    /**
     * Counts pixels that differ from offset to the left and to the right of the point; each side
     * stops at the first equal pixel or the image edge, and the point's own pixel is not read.
     * Both counts must reach minPercent, which is min percent of the width, so a min of 0 always
     * passes. On success, x = 50 with 7 on the left and 9 on the right gives start 43 and length
     * 17; on failure both stay −1.
     */
    private static boolean checkHorizontalRun(Point point, int[] pixels, int width, int offset, int min, int[] start, int[] length) {
        start[0] = -1;
        length[0] = -1;
        int minPercent = ValueConverter.toInt((width * min) / 100.0);
        int left = 0, right = 0;
        boolean stopLftIt = false, stopRIt = false;
        int col = point.getX();
        int row = point.getY();
        // The loop keeps stepping while either side is still inside the image, so each side checks
        // its own edge before reading a pixel.
        for (int m = 1; (((col + m) < width) || ((col - m) >= 0)) && (!stopLftIt || !stopRIt); m++) {
            if (!stopLftIt) {
                if ((col - m) < 0) {
                    stopLftIt = true;
                } else if (pixels[(row * width) + (col - m)] != offset) {
                    left++;
                } else {
                    stopLftIt = true;
                }

            }

            if (!stopRIt) {
                if ((col + m) >= width) {
                    stopRIt = true;
                } else if (pixels[(row * width) + (col + m)] != offset) {
                    right++;
                } else {
                    stopRIt = true;
                }

            }

        }

        boolean retVal = (left >= minPercent) && (right >= minPercent);
        if (retVal) {
            start[0] = (point.getX() - left);
            length[0] = 1 + left + right;
        }

        return retVal;
    }


    /**
     * Works like checkHorizontalRun along a column and uses the height for the percent; left
     * counts rows above the point, right counts rows below, and start is a row index.
     */
    private static boolean checkVerticalRun(Point point, int[] pixels, int width, int height, int offset, int min, int[] start, int[] length) {
        start[0] = -1;
        length[0] = -1;
        int minPercent = ValueConverter.toInt((height * min) / 100.0);
        int left = 0, right = 0;
        boolean stopLftIt = false, stopRIt = false;
        int col = point.getX();
        int row = point.getY();
        for (int m = 1; (((row + m) < height) || ((row - m) >= 0)) && (!stopLftIt || !stopRIt); m++) {
            if (!stopLftIt) {
                if ((row - m) < 0) {
                    stopLftIt = true;
                } else if (pixels[((row - m) * width) + col] != offset) {
                    left++;
                } else {
                    stopLftIt = true;
                }

            }

            if (!stopRIt) {
                if ((row + m) >= height) {
                    stopRIt = true;
                } else if (pixels[((row + m) * width) + col] != offset) {
                    right++;
                } else {
                    stopRIt = true;
                }

            }

        }

        boolean retVal = (left >= minPercent) && (right >= minPercent);
        if (retVal) {
            start[0] = (point.getY() - left);
            length[0] = 1 + left + right;
        }

        return retVal;
    }


    /**
     * Walks the four diagonals from the point; each must hold at least imageProx consecutive
     * differing pixels. imageProx is the larger of the two percents of height and width, so
     * 200×100 at 5 percent gives max(5, 10) = 10. A diagonal stops at the first equal pixel or on
     * leaving the image, and the walk ends once all four have stopped.
     */
    private static boolean checkDiagonalCross(Point point, int[] pixels, int width, int height, int offset, int min) {
        int imageProx = MathUtils.max(ValueConverter.toInt((height * min) / 100.0), ValueConverter.toInt((width * min) / 100.0));
        int leftTop = 0, leftBottom = 0, rightTop = 0, rightBottom = 0;
        boolean ltStopIt = false, lbStopIt = false, rtStopIt = false, rbStopIt = false;
        int col = point.getX();
        int row = point.getY();
        int l, r;
        for (int m = 1; (((col + m) < width) || ((col - m) >= 0) || ((row + m) < height) || ((row - m) >= 0)) && (!ltStopIt || !lbStopIt || !rtStopIt || !rbStopIt); m++) {
            if (!ltStopIt) {
                if (((row - m) < 0) || ((col - m) < 0)) {
                    ltStopIt = true;
                } else {
                    l = pixels[((row - m) * width) + (col - m)];
                    if (l != offset) {
                        leftTop++;
                    } else {
                        ltStopIt = true;
                    }

                }

            }

            if (!rtStopIt) {
                if (((row - m) < 0) || ((col + m) >= width)) {
                    rtStopIt = true;
                } else {
                    r = pixels[((row - m) * width) + (col + m)];
                    if (r != offset) {
                        rightTop++;
                    } else {
                        rtStopIt = true;
                    }

                }

            }

            if (!lbStopIt) {
                if (((row + m) >= height) || ((col - m) < 0)) {
                    lbStopIt = true;
                } else {
                    l = pixels[((row + m) * width) + (col - m)];
                    if (l != offset) {
                        leftBottom++;
                    } else {
                        lbStopIt = true;
                    }

                }

            }

            if (!rbStopIt) {
                if (((row + m) >= height) || ((col + m) >= width)) {
                    rbStopIt = true;
                } else {
                    r = pixels[((row + m) * width) + (col + m)];
                    if (r != offset) {
                        rightBottom++;
                    } else {
                        rbStopIt = true;
                    }

                }

            }

        }

        boolean retVal = (leftTop >= imageProx) && (rightBottom >= imageProx) && (leftBottom >= imageProx) && (rightTop >= imageProx);
        return retVal;
    }



    /**
     * Works like checkHorizontalRun but walks at most imageProx steps per side. On the left, a run
     * that reaches column 0 also passes: at col 3 with imageProx 10 and only differing pixels to
     * the left, leftLim stops at 3, so col − leftLim is 0. With imageProx 0 the loop never runs
     * and the check passes.
     */
    private static boolean checkHorizontalRunLimited(Point point, int[] pixels, int width, int offset, int min) {
        int imageProx = ValueConverter.toInt((width * min) / 100.0);
        int leftLim = 0, rightLim = 0;
        boolean stopLftIt = false, stopRIt = false;
        int col = point.getX();
        int row = point.getY();
        for (int m = 1; (((col + m) < width) || ((col - m) >= 0)) && m <= imageProx && (!stopLftIt || !stopRIt); m++) {
            if (!stopLftIt) {
                if ((col - m) < 0) {
                    stopLftIt = true;
                } else if (pixels[(row * width) + (col - m)] != offset) {
                    leftLim++;
                } else {
                    stopLftIt = true;
                }

            }

            if (!stopRIt) {
                if ((col + m) >= width) {
                    stopRIt = true;
                } else if (pixels[(row * width) + (col + m)] != offset) {
                    rightLim++;
                } else {
                    stopRIt = true;
                }

            }

        }

        return ((leftLim >= imageProx) || ((col - leftLim) <= 0)) && ((rightLim >= imageProx) || ((col + rightLim) >= width));
    }


    /**
     * Checks a column the same way checkHorizontalRunLimited checks a row, using the percent of
     * the height; leftLim counts rows above, rightLim counts rows below, and a run that reaches
     * row 0 passes the upper side.
     */
    private static boolean checkVerticalRunLimited(Point point, int[] pixels, int width, int height, int offset, int min) {
        int imageProx = ValueConverter.toInt((height * min) / 100.0);
        int leftLim = 0, rightLim = 0;
        boolean stopLftIt = false, stopRIt = false;
        int col = point.getX();
        int row = point.getY();
        for (int m = 1; (((row + m) < height) || ((row - m) >= 0)) && m <= imageProx && (!stopLftIt || !stopRIt); m++) {
            if (!stopLftIt) {
                if ((row - m) < 0) {
                    stopLftIt = true;
                } else if (pixels[((row - m) * width) + col] != offset) {
                    leftLim++;
                } else {
                    stopLftIt = true;
                }

            }

            if (!stopRIt) {
                if ((row + m) >= height) {
                    stopRIt = true;
                } else if (pixels[((row + m) * width) + col] != offset) {
                    rightLim++;
                } else {
                    stopRIt = true;
                }

            }

        }

        return ((leftLim >= imageProx) || ((row - leftLim) <= 0)) && ((rightLim >= imageProx) || ((row + rightLim) >= height));
    }
}
