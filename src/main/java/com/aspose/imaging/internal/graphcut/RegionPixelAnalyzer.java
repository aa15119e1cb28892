package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;
import java.util.List;

/**
 * Pixel analysis helpers for auto-mask region detection.
 * <p>
 * <p>This class provides static methods for per-column pixel analysis,
 * threshold computation and horizontal point scanning based on
 * the lowest byte of ARGB pixel values.</p>
 * <p>
 * <p>This type is internal and not intended for direct use from external code.</p>
 */
public final class RegionPixelAnalyzer {
    /**
     * Finds the maximum value of the lowest byte over all pixels.
     *
     * @param channels The ARGB pixel array.
     * @return The maximum lowest-byte value, 0 for an empty array.
     */
    public static int combineChannels(int[] channels) {
        // The maximum starts at 0, so an empty array yields 0 and any value above 0 can be seen in
        // the lowest byte alone.
        int result = 0;
        for (int channelValue : channels) {
            // Keep the maximum of the lowest byte; 255 cannot be exceeded
            result = MathUtils.max(result, channelValue & 0xFF);
            // 255 is the largest byte value, so nothing later can raise the result and the rest of
            // the array is skipped.
            if (result == 255) {
                break;
            }
        }
        return result;
    }

    /**
     * Computes, for each column, how far its count of pixels above the threshold
     * lies below the average count, in percent.
     * <p>
     * <p>The average is taken over the columns that have at least one counted pixel.</p>
     *
     * @param source    The source raster image.
     * @param region    The rectangular region to analyze.
     * @param padding   The fraction of region height used for analysis.
     * @param threshold The threshold for pixel classification.
     * @param counts    Output array of counts of pixels above the threshold per column.
     * @param sums      Output array of sums of those pixel values per column.
     * @param results   Output array of percentages per column.
     */
    public static void computeColumnPercentages(
            RasterImage source,
            Rectangle region,
            double padding,
            int threshold,
            int[][] counts,
            int[][] sums,
            int[][] results) {
        // Collect the number of pixels that are above the threshold
        collectColumnCounts(source, region.Clone(), threshold, padding, counts, sums);

        // Only columns with at least one counted pixel enter the average; empty columns would
        // otherwise pull it down.
        int visibleColumns = 0;
        int sum2 = 0;
        // counts[0] has been replaced by collectColumnCounts with one slot per column of the
        // region's width.
        int length = counts[0].length;
        for (int i = 0; i < length; i++) {
            if (counts[0][i] > 0) {
                visibleColumns++;
                sum2 += counts[0][i];
            }
        }

        // Average count over the columns that have any counted pixels
        double average = visibleColumns != 0
                ? sum2 / (double) visibleColumns
                : Double.NaN;

        // A new array is stored, so any array the caller passed in results[0] is left unchanged.
        results[0] = new int[length];

        // Compute the percents relative to the average
        for (int i = 0; i < length; i++) {
            // Worked example: average 10 and a column count of 4 gives (10 - 4) / 10 * 100 = 60; a
            // count above the average gives a negative value. With no counted column the average
            // is NaN, and every result comes from converting NaN.
            results[0][i] = ValueConverter.toInt(
                    ((average - counts[0][i]) / average) * 100.0);
        }
    }

    /**
     * Counts and sums, per column, the pixels above the threshold in the upper part of the region.
     *
     * @param source    The source raster image.
     * @param region    The rectangular region to analyze.
     * @param threshold The threshold for pixel classification.
     * @param padding   The fraction of region height used for analysis.
     * @param counts    Output array of counts per column.
     * @param sums      Output array of sums per column.
     */
    public static void collectColumnCounts(RasterImage source, Rectangle region, int threshold, double padding, int[][] counts, int[][] sums) {
        // Only the top part of the region is analyzed: height 200 with padding 0.25 gives a 50-row
        // band starting at the region's top.
        Rectangle bounds = new Rectangle(region.getX(), region.getY(), region.getWidth(), ValueConverter.toInt(region.getHeight() * padding));
        final int width = bounds.getWidth();
        final int height = bounds.getHeight();
        // Fresh arrays are stored, so counts and sums always cover exactly this band's width and
        // start at zero.
        counts[0] = new int[width];
        sums[0] = new int[width];

        // Load image points
        final int[] argbPixels = source.loadArgb32Pixels(bounds);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row, so column x of row y is at x + y * width; only the
                // lowest byte is compared and summed.
                final int argbValue = argbPixels[x + y * width] & 0xFF;

                // The comparison is strict, so a value equal to the threshold is not counted.
                if (argbValue > threshold) {
                    counts[0][x]++;
                    sums[0][x] += argbValue;
                }
            }
        }
    }

    /**
     * Appends scan points from both directions (left and right) to a points list.
     *
     * @param points      The points list to append to.
     * @param bounds      The search area bounding rectangle.
     * @param channels    The ARGB pixel array.
     * @param tone        The tone threshold.
     * @param searchRange The offset the scan starts from.
     * @param pointX      The center X coordinate.
     * @param rangeLimit  The offset at which the scan stops and discards its points.
     * @param pointY      The row Y coordinate.
     */
    public static void appendScanPoints(List<com.aspose.imaging.Point> points, Rectangle bounds, int[] channels, int tone, int searchRange, int pointX, int rangeLimit, int pointY) {
        // The caller's list is wrapped and no neighbor check is done, so only the scanned row's
        // own pixels decide where the scan stops.
        scanPoints(com.aspose.imaging.system.collections.Generic.List.fromJava(points), bounds, channels, tone, searchRange, pointX, rangeLimit, pointY, false);
    }

    /**
     * Scans pixels horizontally from a point in both directions to find boundary points.
     *
     * @param points      The output points list (may be null to create new).
     * @param bounds      The search area bounding rectangle.
     * @param channels    The ARGB pixel array.
     * @param tone        The tone threshold for pixel classification.
     * @param searchRange The offset the scan starts from.
     * @param pointX      The center X coordinate.
     * @param rangeLimit  The offset at which the scan stops and discards its points.
     * @param pointY      The row Y coordinate.
     * @param checkNeighbors Whether to check pixels above and below.
     */
    public static void scanPoints(com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point> points, Rectangle bounds, int[] channels, int tone, int searchRange, int pointX, int rangeLimit, int pointY, boolean checkNeighbors) {
        // A null list is replaced by a local one; the found points are then never seen by the
        // caller.
        if (points == null) {
            points = new com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point>();
        }

        int height = bounds.getHeight();
        int width = bounds.getWidth();
        int top = bounds.getY();
        int left = bounds.getX();
        // The neighbor check reaches 2% of the bounds height: height 300 gives 6 rows above and
        // below; heights under 50 give 0, and then no neighbor is checked.
        int clusterDepth = ValueConverter.toInt(height * 0.02);
        boolean leftCompleted = false;
        boolean rightCompleted = false;
        // The first pixel tested on each side is searchRange + 1 away from pointX, because the
        // counter is raised before use.
        int searchedRange = searchRange;
        com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point> tmpLeftPoints = new com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point>();
        com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point> tmpRightPoints = new com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point>();

        while (!leftCompleted || !rightCompleted) {
            searchedRange += 1;
            // When the limit is reached, a side that has not yet hit an ineligible pixel drops all
            // its points. The test is for equality, so a searchRange at or above rangeLimit never
            // meets it, and the scan runs until both sides stop or an index leaves the array.
            if (searchedRange == rangeLimit) {
                if (!leftCompleted) {
                    tmpLeftPoints.clear();
                }

                if (!rightCompleted) {
                    tmpRightPoints.clear();
                }

                leftCompleted = true;
                rightCompleted = true;
                continue;
            }

            if (!leftCompleted) {
                int x = pointX - searchedRange;
                // channels covers bounds row by row, so pointY and x must lie inside bounds; the
                // loop does not clamp x.
                int imagePart = channels[(pointY - top) * width + (x - left)] & 0xff;
                boolean leftCircleHasPoints = false;

                if (checkNeighbors) {
                    leftCircleHasPoints = hasBrightNeighbor(x, pointY, bounds.Clone(), channels, tone, clusterDepth);
                }
                // A side stops at its first pixel that is brighter than tone or has a bright pixel
                // above or below it. Points already collected on that side are kept.
                if (imagePart <= tone && !leftCircleHasPoints) {
                    com.aspose.imaging.Point point = new com.aspose.imaging.Point(x, pointY);
                    tmpLeftPoints.addItem(point);
                } else {
                    // We have found a point that is not eligible
                    leftCompleted = true;
                }
            }

            if (!rightCompleted) {
                int x = pointX + searchedRange;
                int imagePart = channels[(pointY - top) * width + (x - left)] & 0xff;
                boolean rightCircleHasPoints = false;

                if (checkNeighbors) {
                    rightCircleHasPoints = hasBrightNeighbor(x, pointY, bounds.Clone(), channels, tone, clusterDepth);
                }
                if (imagePart <= tone && !rightCircleHasPoints) {
                    com.aspose.imaging.Point point = new com.aspose.imaging.Point(x, pointY);
                    tmpRightPoints.addItem(point);
                } else {
                    // We have found a point that is not eligible
                    rightCompleted = true;
                }
            }
        }

        // All left points come first, ordered outward from the center, followed by the right
        // points.
        points.addRange(tmpLeftPoints);
        points.addRange(tmpRightPoints);
    }

    /**
     * Collects seed points with pixel values at or above a percentage of the max.
     *
     * @param sourceImage         The source raster image.
     * @param objectsRectangles   The list of object rectangles to analyze.
     * @param blackPixelsMaxPercent The percentage of max pixel value for inclusion (at least 1).
     * @param foregroundPoints    The output list for collected foreground points.
     */
    public static void collectSeedPoints(
            RasterImage sourceImage,
            com.aspose.imaging.system.collections.Generic.List<Rectangle> objectsRectangles,
            int blackPixelsMaxPercent,
            com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point> foregroundPoints) {
        // Percentages below 1 are raised to 1, so even a zero or negative argument gives a
        // threshold of at most 1% of the max.
        if (blackPixelsMaxPercent < 1) {
            blackPixelsMaxPercent = 1;
        }

        Iterator iterator = objectsRectangles.iterator();
        try {
            while (iterator.hasNext()) {
                Rectangle objectRect = (Rectangle) iterator.next();

                // Load image points
                int[] argbPixels = sourceImage.loadArgb32Pixels(objectRect);

                // Find the biggest pixel value
                final int max = combineChannels(argbPixels);

                // Determine threshold as "MaxPercent" against max
                final int maxPixelValue = ValueConverter.toInt((max * blackPixelsMaxPercent) / 100.0);

                foregroundPoints.addRange(collectPixelsAbove(argbPixels, maxPixelValue, objectRect));
            }
        } finally {
            // The iterator is released even when loading pixels throws.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns true when any pixel within clusterSize rows above or below (x, y) has a lowest byte
     * above tone. The rows are clamped to the bounds, so near the edges the edge row is tested
     * again.
     */
    private static boolean hasBrightNeighbor(int x, int y, Rectangle bounds, int[] channels, int tone, int clusterSize) {
        boolean leftCircleHasPoints = false;
        int pointY = bounds.getY();
        int pointX = bounds.getX();
        int width = bounds.getWidth();
        int top = bounds.getTop();
        int bottom = bounds.getBottom();

        // Check the pixels above and below, up to clusterSize rows away
        for (int i = 1; i <= clusterSize; i++) {
            int leftTopY = MathUtils.max(y - i, top);
            int leftBottomY = MathUtils.min(y + i, bottom - 1);
            int leftTopIndex = (leftTopY - pointY) * width + (x - pointX);
            int leftBottomIndex = (leftBottomY - pointY) * width + (x - pointX);
            int leftTopColor = channels[leftTopIndex] & 0xff;
            int leftBottomColor = channels[leftBottomIndex] & 0xff;

            if (leftTopColor > tone || leftBottomColor > tone) {
                leftCircleHasPoints = true;
                break;
            }
        }
        return leftCircleHasPoints;
    }

    /**
     * Collects points whose values are equal or greater than the specified target value.
     *
     * @param source       The array of pixels.
     * @param maxPixelValue The target value.
     * @param bounds       The bounding rectangle for coordinate offset.
     * @return Array of Points whose color value is equal or greater than the specified target value.
     */
    private static Point[] collectPixelsAbove(int[] source, int maxPixelValue, Rectangle bounds) {
        com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point> result = new com.aspose.imaging.system.collections.Generic.List<com.aspose.imaging.Point>();
        int offsetX = bounds.getX();
        int offsetY = bounds.getY();
        int width = bounds.getWidth();
        int height = bounds.getHeight();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Comparison is inclusive; when the threshold is 0, every pixel of the rectangle
                // is collected.
                if ((source[x + y * width] & 0xFF) >= maxPixelValue) {
                    result.addItem(new Point(x + offsetX, y + offsetY));
                }
            }
        }

        return result.toArray(new Point[0]);
    }

    private RegionPixelAnalyzer() {
        // Static utility class
    }
}
