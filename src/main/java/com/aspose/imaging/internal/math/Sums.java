/*
 * Static helpers that give clamped neighbours of an integer and totals of a DoubleMap, a double
 * array or an int array.
 */
package com.aspose.imaging.internal.math;

import com.aspose.imaging.internal.dictionary.DoubleMap;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * Calculates sums
 */
public final class Sums {

    private Sums() {
    }

    /**
     * 
     * @param addFreq the frequency to find the predecessor of
     * @return the predecessor
     */
    public static int predecessor(final int addFreq) {
        // Values of 1 and below map to 0: 5 gives 4, 1 gives 0, and -3 gives 0.
        return addFreq > 1 ? addFreq - 1 : 0;
    }

    /**
     * 
     * @param value  the argument
     * @param maxValue the upper bound
     * @return the successor
     */
    public static int boundedSuccessor(final int value, final int maxValue) {
        // Caps the result at maxValue: (3,5) gives 4, while (5,5) and (7,5) both give 5.
        return (value < maxValue) ? value + 1 : maxValue;
    }

    public static double sum(DoubleMap map) {
        double sum = 0;
        Iterator iterator = map.iterator();
        try {
            while (iterator.hasNext()) {
                sum += ((DoubleMap.Entry) iterator.next()).getValue();
            }
        } finally {
            // The iterator is disposed when it supports IDisposable, even if summing throws.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return sum;
    }

    public static double sum(double[] values) {
        double sum = 0;
        for (double v : values) {
            sum += v;
        }

        return sum;
    }

    public static double sum(int[] data) {
        // The total is kept as an int, so it wraps past Integer.MAX_VALUE, and it is widened to
        // double only on return; an empty array gives 0.
        int sum = 0;
        for (int i : data) {
            sum += i;
        }
        return sum;
    }
}
