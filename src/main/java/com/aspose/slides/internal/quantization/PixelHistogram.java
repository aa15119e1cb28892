/*
 * Counts how often each sample value occurs at one block position, keyed by the value doubled and
 * converted with TypeChecks.toFixed, and tracks the smallest and largest key. The builder regroups
 * these counts per quantizer step with groupByBucket to get rates. getBucketCenters gives one
 * reconstruction point per dictionary entry in iteration order, and buildDistortions pairs it
 * index by index with a second walk of the same dictionary. getBoundedCount caps the highest step
 * worth trying by the spread of the keys.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.internal.runtime.TypeChecks;

import java.util.Iterator;

class PixelHistogram {
    private int minValue;
    private int maxValue;
    private Dictionary<Integer, Integer> histogram;
    private int index;

    public PixelHistogram(int index) {
        setHistogram(new Dictionary<Integer, Integer>());
        setIndex(index);
        // The two extremes start at opposite ends, so the first recorded key sets both of them.
        minValue = Integer.MAX_VALUE;
        maxValue = Integer.MIN_VALUE;
    }

    public final Dictionary<Integer, Integer> getHistogram() {
        return histogram;
    }

    private void setHistogram(Dictionary<Integer, Integer> value) {
        histogram = value;
    }

    public final int getIndex() {
        return index;
    }

    private void setIndex(int value) {
        index = value;
    }

    public final int recordValue(double value) {
        int by = toBucket(value);
        if (getHistogram().containsKey(by)) {
            getHistogram().set_Item(by, getHistogram().get_Item(by) + 1);
        } else {
            getHistogram().addItem(by, 1);
        }

        if (maxValue < by) {
            maxValue = by;
        }

        if (minValue > by) {
            minValue = by;
        }

        return by;
    }

    public final Dictionary<Integer, Integer> groupByBucket(int bucketSize) {
        Dictionary<Integer, Integer> buckets = new Dictionary<Integer, Integer>();

        Iterator<KeyValuePair<Integer, Integer>> iterator = getHistogram().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = iterator.next();
                // Keys are doubled values, so dividing by twice the step groups values into bins
                // one step wide; e.g. step 4 divides by 8, sending keys 0..7 (values 0 to 3.5) to
                // bin 0, and because Java division truncates toward zero, keys -7..-1 land in bin
                // 0 as well.
                int bucket = pair.getKey() / (bucketSize << 1);
                if (buckets.containsKey(bucket)) {
                    buckets.set_Item(bucket, buckets.get_Item(bucket) + pair.getValue());
                } else {
                    buckets.addItem(bucket, pair.getValue());
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return buckets;
    }

    public final List<Double> getBucketCenters(double toSnap) {
        List<Double> centers = new List<Double>();
        Iterator<KeyValuePair<Integer, Integer>> iterator = getHistogram().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = iterator.next();
                // Halving the key restores the value scale, and toSnap is added away from zero;
                // e.g. key 5 with 0.25 gives 2.75, and key -5 gives -2.75.
                centers.addItem(
                        (double) pair.getKey() / 2 + (pair.getKey() >= 0 ? toSnap : -toSnap));
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return centers;
    }

    public final int getBoundedCount(int maxQuant, int boundsLimit) {
        // Only the histogram at index 0 is capped at boundsLimit, and only when maxQuant exceeds
        // that limit.
        int top = getIndex() == 0 && maxQuant > boundsLimit ? boundsLimit : maxQuant;
        // to is the span of the keys: |max| when min is not negative, otherwise |max| minus min;
        // e.g. min -3 and max 10 give 13. The zero case becomes 1, and the smaller of top and to
        // is returned.
        int to = MathHelper.abs(maxValue);
        if (minValue < 0) {
            to -= minValue;
        }

        if (to == 0) {
            to += 1;
        }

        return top > to ? to : top;
    }

    public final int getCount(int minQuant) {
        return minQuant;
    }

    // Values are stored at half-unit resolution.
    private int toBucket(double value) {
        return TypeChecks.toFixed(value >= 0 ? (double) value * 2 : -(double) -value * 2, 14);
    }
}
