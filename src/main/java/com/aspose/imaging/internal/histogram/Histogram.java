/*
 * Counts samples in half-unit buckets keyed by (int)(2*sample) and tracks the lowest and highest
 * bucket seen. addSample updates the count map and both bounds. regroup reads the counts back as
 * coarser buckets, and toValues reads them back as bucket positions. limitFor clamps a requested
 * start to the span of the observed buckets. The bucket size given to the constructor is read only
 * by getBucketSize and limitFor; regroup takes its own size.
 */
package com.aspose.imaging.internal.histogram;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class Histogram {

    private int _minBucket;
    private int _maxBucket;

    private final com.aspose.imaging.internal.dictionary.IntMap _counts = new com.aspose.imaging.internal.dictionary.IntMap();
    private final int _bucketSize;

    public Histogram(int bucketSize) {
        _bucketSize = bucketSize;
        // The bounds start inverted so that the first sample sets both of them.
        _minBucket = Integer.MAX_VALUE;
        _maxBucket = Integer.MIN_VALUE;
    }

    public com.aspose.imaging.internal.dictionary.IntMap getCounts() {
        return _counts;
    }

    public int getBucketSize() {
        return _bucketSize;
    }

    public int addSample(double sample) {
        int element = toBucket(sample);
        if (_counts.containsKey(element)) {
            _counts.set(element, _counts.get(element) + 1);
        } else {
            _counts.add(element, 1);
        }
        if (_maxBucket < element) {
            _maxBucket = element;
        }
        if (_minBucket > element) {
            _minBucket = element;
        }
        return element;
    }

    // buckets are half a unit wide
    private int toBucket(double sample) {
        // Doubles the sample and truncates toward zero: 1.3 gives 2, -1.3 gives -2, and 0.4 gives
        // 0.
        return (int) (sample >= 0 ? 2 * sample : -2 * -sample);
    }

    public com.aspose.imaging.internal.dictionary.IntMap regroup(int bucketSize) {
        com.aspose.imaging.internal.dictionary.IntMap clone = new com.aspose.imaging.internal.dictionary.IntMap();
        Iterator iterator = this._counts.iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.imaging.internal.dictionary.IntMap.IntMapEntry kv = (com.aspose.imaging.internal.dictionary.IntMap.IntMapEntry) iterator.next();
                // Each new key spans 2*bucketSize old keys, and integer division truncates toward
                // zero. With bucketSize 2, old keys 0..3 merge into 0 and -5 goes to -1, so keys
                // -3 through 3 all land in 0.
                int key = kv.getKey() / (bucketSize << 1);
                if (clone.containsKey(key)) {
                    clone.set(key, clone.get(key) + kv.getValue());
                } else {
                    clone.add(key, kv.getValue());
                }
            }
        } finally {
            // Disposes the iterator when it supports IDisposable, even if iteration throws.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return clone;
    }

    public com.aspose.imaging.internal.collections.DoubleList toValues(double xBucketOffset) {
        com.aspose.imaging.internal.collections.DoubleList values = new com.aspose.imaging.internal.collections.DoubleList();
        Iterator iterator = this._counts.iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.imaging.internal.dictionary.IntMap.IntMapEntry bucket = (com.aspose.imaging.internal.dictionary.IntMap.IntMapEntry) iterator.next();
                // Converts a bucket key back to sample units and shifts it away from zero by the
                // offset: key 3 with offset 0.25 gives 1.75, and key -3 gives -1.75.
                values.add((double)bucket.getKey() / 2 + (bucket.getKey() >= 0 ? xBucketOffset : -xBucketOffset));
            }
        } finally {
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return values;
    }

    public int limitFor(int desiredStart, int desiredLimit) {
        // When the stored bucket size is zero and desiredStart exceeds desiredLimit, desiredLimit
        // is used as the start.
        int start = _bucketSize == 0 && desiredStart > desiredLimit ? desiredLimit : desiredStart;
        // The limit spans the observed bucket range: max 5 and min -3 give 5 + 3 = 8, and a span
        // of 0 is raised to 1.
        int limit = MathUtils.abs(_maxBucket);
        if (_minBucket < 0) {
            limit -= _minBucket;
        }
        if (limit == 0) {
            limit += 1;
        }
        // Returns the smaller of start and limit.
        return start > limit ? limit : start;
    }

    public int identity(int i) {
        return i;
    }
}
