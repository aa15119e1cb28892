/*
 * Splits an image into a fixed number of clusters by k-means over one value per pixel, read
 * through getMembership, and writes each pixel's cluster index as its sample. process picks one
 * way to seed the centroids: user rectangles, user point groups, or the most frequent values of a
 * histogram. It then repeats assignPixels until no centroid moves more than the precision or the
 * iteration cap is reached. Each pass of assignPixels labels every pixel with its nearest centroid
 * and moves each centroid to the mean of its pixels. seedLabels and objectMask are set during
 * seeding and read on every pass to pin some pixels to a fixed cluster.
 */
package com.aspose.imaging.internal.segmentation;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.DoubleHistogram;
import com.aspose.imaging.internal.dictionary.IntDictionary;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.geometry5.MaskApplier;
import com.aspose.imaging.internal.sorting.QuickSorter;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.regionpoints.RectangleRegion;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class KMeansMaskingAlgorithm extends AbstractAutoSegmentation {
    /**
     * Maps each user seed point to the index of its point group; filled only on the points path
     * and cleared at the start of every process call.
     */
    private final IntDictionary<Point> seedLabels = new IntDictionary<Point>();
    /**
     * Background region of the rectangles path (the whole image minus the rectangles); non-null
     * only on that path, where it takes precedence over seedLabels in assignSeedLabel.
     */
    private RectangleRegion objectMask;

    public KMeansMaskingAlgorithm(RasterImage image, MaskingOptions options) {
        super(image, options, true);
    }

    @Override
    public void saveState(BinaryStreamWriter writer) {
        throw new NotSupportedException("State persistence is not supported for K-means segmentation method.");
    }

    /**
     * Returns true when every centroid is within precision of its previous value, comparing
     * intensity only. On false it also copies the current centroids into oldCentroids, so the next
     * call measures movement from this pass; on true the old values are left as they are. Example:
     * precision 0.5, with intensities moving from 120 to 120.3 and from 40 to 41; the second move
     * exceeds 0.5, so the result is false and both centroids are copied.
     */
    private static boolean isConverged(Centroid[] centroids, Centroid[] oldCentroids, double precision) {
        boolean convergency = true;
        for (int count = 0; count < centroids.length; count++) {
            if (Centroid.distanceBetween(centroids[count], oldCentroids[count]) > precision) {
                convergency = false;
                break;
            }
        }
        if (convergency) {
            return true;
        }

        for (int count = 0; count < centroids.length; count++) {
            oldCentroids[count].copyFrom(centroids[count]);
        }

        return false;
    }

    @Override
    public void process(IAsyncTaskState state, boolean usePool) {
        // One progress unit covers seeding; the later increment reserves 100 units for each
        // allowed iteration.
        state.incrementProgressMaxValue(1);
        state.indicateProgress(EventType.RelativeProgress);

        AutoMaskingArgs autoArgs = getAutoArgs();
        // Reset so that seeds or a background mask from an earlier run cannot pin pixels in this
        // one.
        seedLabels.clear();
        objectMask = null;

        Centroid[] centroids;
        Rectangle[] objectsRectangles = autoArgs.getObjectsRectangles();
        // Rectangles need only numberOfObjects - 1 entries because cluster 0 is the leftover
        // background, and extra rectangles are ignored. Example: 3 objects with 2 rectangles gives
        // the background plus two rectangle clusters.
        if ((objectsRectangles != null) && (objectsRectangles.length >= autoArgs.getNumberOfObjects() - 1)) {
            centroids = centroidsFromRectangles(autoArgs.getNumberOfObjects(), objectsRectangles);
        } else if ((autoArgs.getObjectsPoints() == null) || (autoArgs.getObjectsPoints().length < autoArgs.getNumberOfObjects())
                || EnumerableFactory.wrap(Point[].class, ArrayFactory.asEnumerable(autoArgs.getObjectsPoints())).take(autoArgs.getNumberOfObjects()).any(new AsyncFuncDelegates.OperatorNamesProvider<Point[], Boolean>() {
            @Override
            public Boolean invoke(Point[] stage) {
                return (stage == null) || (stage.length == 0);
            }
        })) {
            // Histogram seeding is used when points are null, fewer than numberOfObjects, or any
            // of the first numberOfObjects groups is null or empty.
            centroids = initCentroids(autoArgs.getNumberOfObjects());
        } else {
            // Points path: centroids and pinned seed labels both come from the first
            // numberOfObjects groups, and the check above guarantees that each of those groups is
            // non-empty.
            centroids = centroidsFromPoints(autoArgs.getNumberOfObjects(), autoArgs.getObjectsPoints());
            recordSeeds(autoArgs.getNumberOfObjects(), autoArgs.getObjectsPoints());
        }

        // These are separate copies, not shared references, because assignPixels updates centroids
        // in place and isConverged needs the previous values to measure movement.
        Centroid[] oldCentroids = new Centroid[centroids.length];
        for (int count = 0; count < centroids.length; count++) {
            oldCentroids[count] = new Centroid();
            oldCentroids[count].copyFrom(centroids[count]);
        }

        if (state.isCanceled()) {
            return;
        }

        state.incrementProgressMaxValue(100 * autoArgs.getMaxIterationNumber());
        int iterations = 0;
        // The do-while always runs at least one assignment pass, even when the iteration cap is
        // zero or below; the first convergence test compares against the seed values.
        do {
            iterations++;

            assignPixels(centroids);
            state.indicateProgress(EventType.RelativeProgress);
            // On cancellation the samples written by the last finished pass stay in place.
            if (state.isCanceled()) {
                return;
            }
        } while (!isConverged(centroids, oldCentroids, autoArgs.getPrecision()) && (iterations < autoArgs.getMaxIterationNumber()));

        TraceWriter.writeFormat("Iterations: {0}\n", new Object[] {iterations});

        increaseMaxProgress(centroids.length);
    }

    @Override
    protected double getInitialValue(int x, int y) {
        // The pixel's luminance is its starting per-pixel value.
        return MaskApplier.luminance(getPixelValue(x, y));
    }

    // Seeds the centroids with the most frequent intensities of the image.
    private Centroid[] initCentroids(int count) {
        // Counts how many pixels share each exact value; keys are doubles, so only exactly equal
        // values merge.
        DoubleHistogram histogram = new DoubleHistogram();
        Size size = getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                double key = getMembership(x, y);
                if (histogram.containsKey(key)) {
                    histogram.set(key, histogram.getValue(key) + 1);
                } else {
                    histogram.add(key, 1);
                }
            }
        }

        List<DoubleHistogram.Entry> list = new List<DoubleHistogram.Entry>();
        for (DoubleHistogram.Entry entry : histogram) {
            list.add(entry);
        }

        sortByCount(list);

        // Fewer centroids than requested are returned when the image has fewer distinct values.
        // Example: count 3 on a two-valued image gives two centroids, and every later loop works
        // with that shorter array.
        int numClusters = MathUtils.min(count, histogram.getCount());
        Centroid[] centroids = new Centroid[numClusters];
        int length = 0;

        Iterator<DoubleHistogram.Entry> iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                DoubleHistogram.Entry entry = iterator.next();
                // Coordinates are left at 0 because only intensity drives distance.
                centroids[length++] = new Centroid(0, 0, entry.getIntensity());
                if (length == numClusters) {
                    return centroids;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, both on the early return
            // and at the end.
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return centroids;
    }

    /**
     * Sorts entries by pixel count, highest first, using the array sorter, then refills the same
     * list in that order; the order among equal counts is whatever the sorter leaves.
     */
    private static void sortByCount(List<DoubleHistogram.Entry> items) {
        Comparator comparator = new Comparator() {
            public int compareEntries(DoubleHistogram.Entry x, DoubleHistogram.Entry y) {
                return compareCount(x, y);
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries(((DoubleHistogram.Entry) o1), ((DoubleHistogram.Entry) o2));
            }
        };

        DoubleHistogram.Entry[] array = items.toArray(new DoubleHistogram.Entry[0]);
        new QuickSorter.ArraySorter<DoubleHistogram.Entry>(array, null, comparator).sort(0, items.size());
        items.clear();
        Collections.addAll(items, array);
    }

    /**
     * Each centroid's intensity is the mean value of its group's points. Groups past count are
     * ignored, and a point listed twice counts twice in the mean.
     */
    private Centroid[] centroidsFromPoints(int count, Point[][] points) {
        final Centroid[] centroids = new Centroid[count];

        for (int count2 = 0; count2 < count; count2++) {
            double value = EnumerableFactory.wrap(Point.class, ArrayFactory.asEnumerable(points[count2])).average(new AsyncFuncDelegates.OperatorNamesProvider<Point, Double>() {
                @Override
                public Double invoke(Point it) {
                    return getMembership(it.getX(), it.getY());
                }
            });
            centroids[count2] = new Centroid(0d, 0d, value);
        }

        return centroids;
    }

    // The first region is the whole image without the given rectangles; each rectangle forms its own region.
    private Centroid[] centroidsFromRectangles(int count, Rectangle[] regions) {
        // areas[0] is also stored in objectMask, so the subtractions below shape the background
        // mask as well.
        final RectangleRegion[] areas = new RectangleRegion[count];
        areas[0] = new RectangleRegion(new Rectangle(Point.getEmpty(), getSize()));
        objectMask = areas[0];

        for (int count2 = 0; count2 < count - 1; count2++) {
            // Each rectangle is clamped to the image before it is cut from the background and
            // averaged.
            Rectangle rectangle = clampToImage(regions[count2]);
            areas[0].subtract(rectangle);
            areas[count2 + 1] = new RectangleRegion(rectangle);
        }

        Centroid[] centroids = new Centroid[areas.length];
        for (int count2 = 0; count2 < centroids.length; count2++) {
            // Mean value over every point of the region; overlapping rectangles each include the
            // pixels they share.
            double value = EnumerableFactory.wrap(RectangleRegion.class, areas[count2]).average(new AsyncFuncDelegates.OperatorNamesProvider<Point, Double>() {
                @Override
                public Double invoke(Point it) {
                    return getMembership(it.getX(), it.getY());
                }
            });
            centroids[count2] = new Centroid(0, 0, value);
        }

        return centroids;
    }

    /**
     * Pins each seed point to its group index, so assignPixels never moves it to another cluster.
     */
    private void recordSeeds(int count, Point[][] points) {
        for (int count2 = 0; count2 < count; count2++) {
            for (Point point : points[count2]) {
                seedLabels.set(point.Clone(), count2);
            }
        }
    }

    // Returns true when the pixel has a fixed cluster; the label is written to labelRef[0], or -1 if none.
    private boolean assignSeedLabel(int x, int y, int[] labelRef) {
        // Rectangles path: only background pixels are pinned, to 0. Pixels inside any rectangle
        // stay free and go to the nearest centroid, which may also be 0.
        if (objectMask != null) {
            labelRef[0] = objectMask.containsPoint(x, y) ? 0 : -1;
            return labelRef[0] == 0;
        }

        // On the histogram path no seeds are recorded, so every lookup fails and all pixels stay
        // free.
        Point key = new Point(x, y);
        if (!seedLabels.containsKey(key)) {
            labelRef[0] = -1;
            return false;
        }

        labelRef[0] = seedLabels.getValue(key);
        return true;
    }

    private static int compareCount(DoubleHistogram.Entry a, DoubleHistogram.Entry b) {
        // The reversed subtraction gives descending order. Example: counts 5 and 9 give 9 - 5 = 4,
        // which places the entry with 9 first.
        return b.getCount() - a.getCount();
    }

    /**
     * One k-means pass: assigns each pixel, writes its label with setSampleAt, then recomputes all
     * centroids from fresh accumulators.
     */
    private void assignPixels(Centroid[] centroids) {
        ClusterAccumulator[] clusters = new ClusterAccumulator[centroids.length];
        for (int count = 0; count < clusters.length; count++) {
            clusters[count] = new ClusterAccumulator();
        }

        int clusterIndex = 0;
        Size size = getSize();
        int width = size.getWidth();
        int height = size.getHeight();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                double value = getMembership(x, y);

                int[] indexRef = new int[] {clusterIndex};
                if (!assignSeedLabel(x, y, indexRef)) {
                    // The strict comparison keeps the lowest index on ties. Example: value 50 with
                    // centroids 40 and 60 goes to cluster 0.
                    double minDistance = Double.MAX_VALUE;
                    for (int count2 = 0; count2 < centroids.length; count2++) {
                        double distance = centroids[count2].pixelDistance(x, y, value);
                        if (minDistance > distance) {
                            minDistance = distance;
                            indexRef[0] = count2;
                        }
                    }
                }
                // The label carries over only as the starting value of indexRef for the next
                // pixel; assignSeedLabel always overwrites it before use.
                clusterIndex = indexRef[0];

                setSampleAt(x, y, clusterIndex);
                clusters[clusterIndex].accumulate(x, y, value);
            }
        }

        // A cluster that received no pixels keeps its centroid unchanged.
        for (int count2 = 0; count2 < clusters.length; count2++) {
            clusters[count2].updateCentroid(centroids[count2]);
        }
    }

    /**
     * Cluster center; x and y are tracked, but only intensity enters any distance.
     */
    private static class Centroid {
        double centerX;
        double centerY;
        double intensity;

        Centroid() {
        }

        Centroid(double centerX, double centerY, double intensity) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.intensity = intensity;
        }

        // Only the intensity is taken into account; the coordinates are ignored.
        final double pixelDistance(double x, double y, double intensity) {
            return MathUtils.abs(this.intensity - intensity);
        }

        public final void copyFrom(Centroid centroid) {
            this.centerX = centroid.centerX;
            this.centerY = centroid.centerY;
            intensity = centroid.intensity;
        }

        @Override
        public String toString() {
            return StringUtils2.format("[Intensity:{0}]", new Object[] {ValueConverter.toInt(this.intensity)});
        }

        /**
         * Used by isConverged, so only the two intensities are compared.
         */
        static double distanceBetween(Centroid centroid1, Centroid centroid2) {
            return centroid1.pixelDistance(centroid2.centerX, centroid2.centerY, centroid2.intensity);
        }
    }

    /**
     * Per-pass running sums of x, y and value, holding totals rather than means in the inherited
     * Centroid fields.
     */
    private static class ClusterAccumulator extends Centroid {
        private int pixelCount;

        final void accumulate(int x, int y, double intensity) {
            this.centerX += x;
            this.centerY += y;
            this.intensity += intensity;
            pixelCount++;
        }

        // The previous centroid counts as one more sample in the new mean.
        final void updateCentroid(Centroid centroid) {
            // Example: old intensity 100 with pixels 110 and 120 gives (100 + 230) / 3 = 110. With
            // no pixels, total is 1 and the centroid stays where it was.
            int total = pixelCount + 1;
            centroid.centerX = (centroid.centerX + centerX) / total;
            centroid.centerY = (centroid.centerY + centerY) / total;
            centroid.intensity = (centroid.intensity + intensity) / total;
        }
    }
}
