package com.aspose.imaging.internal.linq;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.comparers.Comparer;
import com.aspose.imaging.internal.conversion.Decimal;
import com.aspose.imaging.internal.delegates.functions.Function2;
import com.aspose.imaging.internal.delegates.functions.OperatorNamesProvider;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.lists.DoubleList;
import com.aspose.imaging.internal.lists.FloatListBuilder;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Provides a set of static methods for querying objects that implement IEnumerable.
 */
public final class EnumerableAggregates {
    /**
     * Holds only static aggregate helpers, so instances are never created.
     */
    private EnumerableAggregates() {
    }

    /**
     * Applies an accumulator function over a sequence.
     * This and further overloads simplify the common case of using a lambda expression to
     * accumulate a value. Using this method is identical to using Aggregate method
     * where the accumulator and seed type are the same.
     *
     * @param enumerable An IEnumerable to aggregate over.
     * @param func       An accumulator function to be invoked on each element.
     * @return The final accumulator value.
     */
    public static <TSource> TSource aggregateWithDefaultSeed(Class<TSource> cls, IGenericEnumerable<TSource> enumerable, Function2<TSource, TSource, TSource> func) {
        // The seed is whatever TypeInstances yields for cls, so an empty sequence returns that
        // instance rather than throwing.
        return aggregateWithSeed(enumerable, TypeInstances.getInstance(cls), func);
    }

    /**
     * Applies an accumulator function over a sequence.
     * The simplest and most common aggregation, summing numbers, still requires two
     * arguments - the list of values and the function that adds two values together.
     * The seed is the start accumulator value, which is useful when summing a list,
     * as it can be the value 0.
     *
     * @param enumerable An IEnumerable to aggregate over.
     * @param seed       The initial accumulator value.
     * @param func       An accumulator function to be invoked on each element.
     * @return The final accumulator value.
     */
    public static <TSource, TAccumulate> TAccumulate aggregateWithSeed(IGenericEnumerable<TSource> enumerable, TAccumulate seed, Function2<TAccumulate, TSource, TAccumulate> func) {
        // Passes an identity result selector, so the final accumulator is returned unchanged.
        return aggregateWithResultSelector(enumerable, seed, func, new OperatorNamesProvider<TAccumulate, TAccumulate>() {
            @Override
            public TAccumulate invoke(TAccumulate accumulate) {
                return accumulate;
            }

        });
    }

    /**
     * Applies an accumulator function over a sequence.
     * The specified seed value is used as the initial accumulator value, and
     * the specified function is used to select the result value.
     *
     * @param enumerable     An IEnumerable to aggregate over.
     * @param seed           The initial accumulator value.
     * @param func           An accumulator function to be invoked on each element.
     * @param resultSelector A function to transform the final accumulator value into the result value.
     * @return The transformed final accumulator value.
     */
    public static <TSource, TAccumulate, TResult> TResult aggregateWithResultSelector(IGenericEnumerable<TSource> enumerable, TAccumulate seed, Function2<TAccumulate, TSource, TAccumulate> func, OperatorNamesProvider<TAccumulate, TResult> resultSelector) {
        // Arguments are checked before the iterator is obtained, so a null argument throws without
        // touching the sequence.
        if (enumerable == null) {
            throw new ArgumentNullException("enumerable", "enumerable is null.");
        }

        if (func == null) {
            throw new ArgumentNullException("func", "func is null.");
        }

        if (resultSelector == null) {
            throw new ArgumentNullException("resultSelector", "resultSelector is null.");
        }

        // With an empty sequence func is never called and the seed goes straight to
        // resultSelector.
        TAccumulate accumulate = seed;

        Iterator<TSource> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                TSource item = iterator.next();
                accumulate = func.invoke(accumulate, item);
            }
        } finally {
            // Runs even when func throws, so a disposable iterator is released on every exit path.
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // resultSelector is applied once, after iteration and disposal have finished.
        return resultSelector.invoke(accumulate);
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static int minInt(IGenericEnumerable<Integer> enumerable) {
        // Starting at Integer.MAX_VALUE makes an empty sequence return Integer.MAX_VALUE instead
        // of throwing.
        int result = Integer.MAX_VALUE;

        Iterator<Integer> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                // Unboxing throws NullPointerException if the sequence holds a null element.
                int item = iterator.next();
                if (item < result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static long minLong(IGenericEnumerable<Long> enumerable) {
        // An empty sequence returns Long.MAX_VALUE.
        long result = Long.MAX_VALUE;

        Iterator<Long> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                long item = iterator.next();
                if (item < result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static float minFloat(IGenericEnumerable<Float> enumerable) {
        // An empty sequence returns Float.MAX_VALUE; a NaN element never compares less, so it is
        // skipped.
        float result = Float.MAX_VALUE;

        Iterator<Float> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                float item = iterator.next();
                if (item < result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static double minDouble(IGenericEnumerable<Double> enumerable) {
        // An empty sequence returns Double.MAX_VALUE; NaN elements are skipped because every
        // comparison with NaN is false.
        double result = Double.MAX_VALUE;

        Iterator<Double> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                double item = iterator.next();
                if (item < result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static <T> T minWithComparer(Class<?> cls, IGenericEnumerable<T> enumerable, Comparer<T> comparer) {
        // This default is only a placeholder; it is returned only if at least one element was
        // seen, because an empty sequence throws below.
        T result = (T) ValueConverter.getDefaultObject(cls);
        boolean flag = false;

        Iterator<T> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                T item = iterator.next();

                // The first element is taken without calling the comparer, so a one-element
                // sequence never invokes it.
                if (!flag) {
                    result = item;
                    flag = true;
                } else if (comparer.compare(item, result) < 0) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Unlike the primitive overloads, an empty sequence is an error here.
        if (!flag) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Enumerable is empty");
        }

        return result;
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static Decimal minElement(IGenericEnumerable<Decimal> enumerable) {
        // A copy of MAX_VALUE is used, so the shared constant is not returned as the result; an
        // empty sequence returns that copy.
        Decimal result = Decimal.MAX_VALUE.copy();

        Iterator<Decimal> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                Decimal item = iterator.next();
                if (Decimal.lessThan(item, result)) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the maximum value in a sequence of values.
     */
    public static int maxInt(IGenericEnumerable<Integer> enumerable) {
        // Starting at Integer.MIN_VALUE makes an empty sequence return Integer.MIN_VALUE.
        int result = Integer.MIN_VALUE;

        Iterator<Integer> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                int item = iterator.next();
                if (item > result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the maximum value in a sequence of values.
     */
    public static Decimal maxElement(IGenericEnumerable<Decimal> enumerable) {
        // An empty sequence returns a copy of Decimal.MIN_VALUE, not the shared constant.
        Decimal result = Decimal.MIN_VALUE.copy();

        Iterator<Decimal> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                Decimal item = iterator.next();
                if (Decimal.greaterThan(item, result)) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the maximum value in a sequence of values.
     */
    public static long maxLong(IGenericEnumerable<Long> enumerable) {
        // An empty sequence returns Long.MIN_VALUE.
        long result = Long.MIN_VALUE;

        Iterator<Long> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                long item = iterator.next();
                if (item > result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the maximum value in a sequence of values.
     */
    public static float maxFloat(IGenericEnumerable<Float> enumerable) {
        // -Float.MAX_VALUE is the most negative finite float; Float.MIN_VALUE is the smallest
        // positive one and would be the wrong seed. An empty sequence returns -Float.MAX_VALUE.
        float result = -Float.MAX_VALUE;

        Iterator<Float> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                float item = iterator.next();
                if (item > result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the maximum value in a sequence of values.
     */
    public static double maxDouble(IGenericEnumerable<Double> enumerable) {
        // As with float, the most negative finite double is -Double.MAX_VALUE; an empty sequence
        // returns it.
        double result = -Double.MAX_VALUE;

        Iterator<Double> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                double item = iterator.next();
                if (item > result) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the maximum value in a sequence of values.
     */
    public static <T> T maxWithComparator(Class<?> cls, IGenericEnumerable<T> enumerable, Comparator<T> comparator) {
        // Placeholder only; an empty sequence throws instead of returning it.
        T result = (T) ValueConverter.getDefaultObject(cls);
        boolean flag = false;

        Iterator<T> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                T item = iterator.next();

                if (!flag) {
                    result = item;
                    flag = true;
                } else {

                    // Strict greater-than keeps the earliest of several equal maxima.
                    if (comparator.compare(item, result) > 0) {
                        result = item;
                    }
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        if (!flag) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Enumerable is empty");
        }

        return result;
    }

    /**
     * Computes the sum of a sequence of values.
     */
    public static Integer sumIntegers(IGenericEnumerable<Integer> enumerable) {
        // The int sum wraps silently on overflow, for example Integer.MAX_VALUE plus 1 gives
        // Integer.MIN_VALUE.
        int result = 0;
        // This iterator is never disposed, unlike the other aggregates.
        Iterator<Integer> iterator = enumerable.iterator();
        while (iterator.hasNext()) {
            Integer item = iterator.next();
            result += item;
        }

        return result;
    }

    /**
     * Computes the average of a sequence of values.
     */
    public static float averageFloat(IGenericEnumerable<Float> enumerable) {
        float sum = 0;
        int count = 0;

        Iterator<Float> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                sum += iterator.next();
                count++;
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // An empty sequence yields 0 rather than NaN from 0/0.
        if (count == 0) {
            return 0;
        }

        // Summing in float loses precision on long sequences before the division.
        return sum / count;
    }

    /**
     * Computes the average of a sequence of values.
     */
    public static double averageDouble(IGenericEnumerable<Double> enumerable) {
        double sum = 0;
        int count = 0;

        Iterator<Double> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                sum += iterator.next();
                count++;
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // An empty sequence yields 0 rather than NaN.
        if (count == 0) {
            return 0;
        }

        return sum / count;
    }

    /**
     * Computes the median of a sequence of values.
     */
    public static float medianFloat(IGenericEnumerable<Float> enumerable) {
        float result;
        FloatListBuilder list = new FloatListBuilder();

        Iterator<Float> iterator = enumerable.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        // Values are sorted before picking the middle, so input order does not matter.
        list.sort();

        int length = list.size();
        // For 4 values the index is 2, so positions 1 and 2 are averaged; for 5 values position 2
        // is taken.
        int index = length / 2;

        // An empty list also takes this branch and reads index -1, so callers must supply at least
        // one value.
        if (length % 2 == 0) {
            result = (list.get(index) + list.get(index - 1)) / 2;
        } else {
            result = list.get(index);
        }
        return result;
    }

    /**
     * Computes the median of a sequence of values.
     */
    public static double medianDouble(IGenericEnumerable<Double> enumerable) {
        double result;
        DoubleList list = new DoubleList();

        Iterator<Double> iterator = enumerable.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        list.sort();

        int length = list.size();
        // For 6 values the index is 3, averaging positions 2 and 3.
        int index = length / 2;

        if (length % 2 == 0) {
            result = (list.get(index) + list.get(index - 1)) / 2;
        } else {
            result = list.get(index);
        }
        return result;
    }

    /**
     * Computes the sum of a sequence of values.
     */
    public static int sumInt(IGenericEnumerable<Integer> enumerable) {
        // Overflow wraps silently, as with sumIntegers, but this version disposes its iterator.
        int result = 0;

        Iterator<Integer> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                result += iterator.next();
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Computes the sum of a sequence of values.
     */
    public static long sumLong(IGenericEnumerable<Long> enumerable) {
        // The long sum wraps silently on overflow.
        long result = 0;

        Iterator<Long> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                result += iterator.next();
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Computes the sum of a sequence of values.
     */
    public static float sumFloat(IGenericEnumerable<Float> enumerable) {
        float result = 0;

        Iterator<Float> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                result += iterator.next();
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Computes the sum of a sequence of values.
     */
    public static Double sumDouble(IGenericEnumerable<Double> enumerable) {
        double result = 0;

        Iterator<Double> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                result += iterator.next();
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Computes the sum of a sequence of values.
     */
    public static Decimal sumElements(IGenericEnumerable<Decimal> enumerable) {
        // The accumulator starts from the zero produced by the value converter; Decimal.add
        // returns new values rather than updating result.
        Decimal result = ValueConverter.toValueWrapper(0, 9);

        Iterator<Decimal> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                result = Decimal.add(result, iterator.next());
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Returns the minimum value in a sequence of values.
     */
    public static Decimal minByCompareTo(IGenericEnumerable<Decimal> enumerable) {
        // Unlike minElement, the shared MAX_VALUE instance itself is returned when the sequence is
        // empty.
        Decimal result = Decimal.MAX_VALUE;

        Iterator<Decimal> iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                Decimal item = iterator.next();
                if (item.compareTo(result) < 0) {
                    result = item;
                }
            }
        } finally {
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }
}
