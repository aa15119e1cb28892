package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

abstract class SpanDistributor extends ChartElement2 {
    private byte depth = 2;
    private double total;
    private double span;

    /**
     * Getter for distributed items.
     *
     * @return Array of distributed items.
     */
    protected abstract ChartElement[] getItems();

    /**
     * Returns total value of distributed items.
     *
     * @return Total value of distributed items.
     */
    public final double getTotal() {
        return total;
    }

    /**
     * Distributes value of items on specified span.
     *
     * @param span Span on which to distribute values of items.
     */
    public final void distribute(double span) {
        applyDistribution(span, getItems());
    }

    /**
     * Checks whether there are any items in distributor.
     *
     * @return <c>True</c> if there are no items in distributor.
     */
    public final boolean isEmpty() {
        return getItems().length == 0;
    }

    /**
     * Sums absolute values of data points.
     *
     * @param en Sequence of DataPoints.
     * @return Sum of absolute data point values.
     */
    public static double sumLengths(IGenericEnumerable<DataPoint> en) {
        double result = 0.0d;
        Iterator<DataPoint> iterator = en.iterator();
        try {
            while (iterator.hasNext()) {
                result += MathHelper.abs(iterator.next().getValue());
            }
        } finally {
            // Iterators that are disposable are disposed even when reading a value throws.
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return result;
    }

    private void applyDistribution(double span, ChartElement[] items) {
        this.span = span;

        total = 0;

        double sum = 0;
        ChartElement maxElement = null;
        float maxDiff = 0;
        double[] values = new double[items.length];

        // Each item's stored value is replaced by its share of span, so calling this again on the
        // same items divides an already scaled value; total holds the absolute sum from before
        // scaling.
        for (int i = 0; i < items.length; i++) {
            ChartElement item = items[i];
            double value = MathHelper.abs(item.getValue());
            values[i] = value;
            total += value;
            item.setValue(value / span);

            // Rounding uses depth digits; the byte is masked so it is read as unsigned.
            double ratio = MathHelper.round(item.getRatio(), depth & 0xFF, (short) 1);
            sum += ratio;

            double roundingDiff = MathHelper.abs(ratio - item.getRatio());
            // Differences are compared as floats, and only a strictly larger one replaces the
            // current choice, so ties keep the earliest item.
            if ((float) roundingDiff > maxDiff) {
                maxDiff = (float) roundingDiff;
                maxElement = item;
            }
        }

        // When the rounded shares add up to more than 1, the item whose rounding moved it most
        // absorbs the excess. For example, three shares of 0.335 round to 0.34 each, sum 1.02, so
        // one of them drops to 0.32.
        if (sum > 1 && maxElement != null) {
            maxElement.setValue(MathHelper.round(maxElement.getRatio(), depth & 0xFF, (short) 1));
            maxElement.setValue(MathHelper.round(maxElement.getRatio() - (sum - 1), depth & 0xFF));
            // If absorbing the excess leaves that item at 0, the pass reruns with one more digit
            // of rounding, up to 4 digits. Depth is never reset, so later calls start at the
            // raised precision.
            if (maxElement.getRatio() == 0 && (depth & 0xFF) < 4) {
                depth += 1;
                for (int i = 0; i < items.length; i++) {
                    items[i].setValue(values[i]);
                }
                applyDistribution(span, items);
            }
        }
    }
}
