/*
 * Wraps a sequence in a chainable query object with LINQ-style operators. select, where, take,
 * skip, cast, ofType and selectMany return new QueryEnumerable instances over lazy private
 * adapters, while aggregates, element lookups, counts and conversions walk the source at once.
 * Each instance keeps a runtime Class token for its elements, which drives default values, typed
 * array creation and the primitive fast paths in max and minOfType. Pending IDisposable objects
 * travel with some derived queries and are handed to the first enumerator that iterator() returns;
 * whatever is still pending is disposed on finalization.
 */
package com.aspose.imaging.internal.linq;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.comparison.Comparer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.delegates.Func2;
import com.aspose.imaging.internal.functional.delegates.OperatorNamesProvider;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.query.SelectManyEnumerable;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.runtime.Decimal;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ValueType;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The terminal operators below iterate the source field directly rather than this.iterator(), so
 * they never take over the pending disposables; only a caller of iterator() receives them. The
 * adapters fetch their source enumerator in their constructors and return themselves from
 * iterator(), so each derived sequence can be walked once unless reset.
 */
public final class QueryEnumerable<T> implements IGenericEnumerable<T>
{
    /**
     * Raw Class token used for getDefaultObject, newArray and the primitive dispatch; after select
     * it still names the pre-projection type.
     */
    private final Class elementType;
    private final IGenericEnumerable<T> source;
    /**
     * Starts empty for the two-argument constructor; the three-argument constructor replaces it
     * with the caller's collection by reference, so both owners then see the same items list.
     */
    private DisposableCollection disposables = new DisposableCollection();

    public QueryEnumerable(Class<T> elementType, IGenericEnumerable<T> source)
    {
        this.elementType = elementType;
        this.source = source;
    }

    /**
     * Used by ofType to hand over the collection it obtained from copy() without creating an empty
     * one first.
     */
    public QueryEnumerable(Class<T> elementType, IGenericEnumerable<T> source, DisposableCollection disposables)
    {
        this.elementType = elementType;
        this.source = source;
        this.disposables = disposables;
    }

    /**
     * iterator() clears the list after handing items to an enumerator, so this disposes only items
     * no enumerator took over, and both paths never release the same item.
     */
    @Override
    protected void finalize() throws Throwable {
        for (IDisposable o : disposables.items) {
            o.dispose();
        }
        disposables.items.clear();
        super.finalize();
    }

    /**
     * The result keeps this query's element type token, not TTo's; selectTo takes the target class
     * explicitly, which matters for defaults, toArray and the primitive paths. Pending disposables
     * are not carried over, since the two-argument constructor starts empty.
     */
    public final <TTo> QueryEnumerable<TTo> select(OperatorNamesProvider<T, TTo> selector)
    {
        return new QueryEnumerable<TTo>(elementType, new SelectEnumerable<T, TTo>(source, selector));
    }

    /**
     * Same projection as select, but the result records klass as its element type.
     */
    public final <TTo> QueryEnumerable<TTo> selectTo(Class<TTo> klass, OperatorNamesProvider<T, TTo> selector)
    {
        return new QueryEnumerable<TTo>(klass, new SelectEnumerable<T, TTo>(source, selector));
    }

    /**
     * Filtering is lazy; the predicate first runs when the returned sequence is enumerated. Unlike
     * select, a null argument fails here rather than later.
     */
    public QueryEnumerable<T> where(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        return new QueryEnumerable<T>(elementType, new WhereEnumerable<T>(source, predicate));
    }

    /**
     * Each min and max overload projects through select and lets EnumerableAggregates reduce the
     * projected sequence; the selector runs as the reduction pulls elements.
     */
    public final Integer minInt(OperatorNamesProvider<T, Integer> selector)
    {
        return EnumerableAggregates.minInt(select(selector));
    }

    public final long minLong(OperatorNamesProvider<T, Long> selector)
    {
        return EnumerableAggregates.minLong(select(selector));
    }

    public final float minFloat(OperatorNamesProvider<T, Float> selector)
    {
        return EnumerableAggregates.minFloat(select(selector));
    }

    public final double minDouble(OperatorNamesProvider<T, Double> selector)
    {
        return EnumerableAggregates.minDouble(select(selector));
    }

    /**
     * Three routes: reuse the source unchanged when klass equals or is a supertype of the element
     * type, convert each element when the element type counts as primitive, and otherwise apply an
     * unchecked per-element cast. For example, elementType Integer.class with klass Number.class
     * takes the first route and wraps the same source.
     */
    public final <TTo> QueryEnumerable<TTo> cast(Class<TTo> klass)
    {
        // A null from tryCast skips the reuse route and sends the call to the converting branches.
        final IGenericEnumerable<TTo> src = ValueConverter.tryCast(source, IGenericEnumerable.class);
        if (src != null && (this.elementType.equals(klass) || klass.isAssignableFrom(this.elementType)))
        {
            QueryEnumerable<TTo> result = new QueryEnumerable<TTo>(klass, src);
            // Only this branch carries pending disposables over; the two selectTo branches produce
            // a query whose collection starts empty.
            result.disposables = this.disposables.copy();
            return result;
        }

        if (ValueConverter.getTypeInfo(this.elementType).isPrimitive())
        {
            // boxed primitive type
            final ExceptionType[] types = new ExceptionType[] { ValueConverter.getTypeInfo(klass) };
            return selectTo(klass, new OperatorNamesProvider<T, TTo>()
            {
                @Override
                public TTo invoke(T o1) {
                    // Conversion uses the default culture, so string-to-number conversions follow
                    // that culture's formatting rules.
                    return (TTo)Base64Encoder.changeType(o1, types[0], CultureInfo.getDefault());
                }
            });
        }

        // just try cast to <TTo>
        return selectTo(klass, new OperatorNamesProvider<T, TTo>()
        {

            // Generics are erased, so this cast checks nothing at runtime; an element of the wrong
            // type only fails with ClassCastException where the caller uses it as TTo.
            @Override
            public TTo invoke(T o1) {
                return (TTo)o1;
            }
        });
    }

    /**
     * Dispatches on the argument, not on elementType, and matches only the primitive class tokens.
     * minOfType(int.class) reduces the raw source with minInt, while minOfType(Integer.class)
     * falls through to the default comparer.
     */
    public final T minOfType(Class<?> type)
    {
        if (type == int.class)
        {
            // The raw cast lets minInt read the source elements as integers; an element that isn't
            // one fails with ClassCastException inside the reduction.
            return (T) Integer.valueOf(EnumerableAggregates.minInt((IGenericEnumerable) source));
        }
        else if (type == long.class)
        {
            return (T) Long.valueOf(EnumerableAggregates.minLong((IGenericEnumerable) source));
        }
        else if (type == float.class)
        {
            return (T) Float.valueOf(EnumerableAggregates.minFloat((IGenericEnumerable) source));
        }
        else if (type == double.class)
        {
            return (T) Double.valueOf(EnumerableAggregates.minDouble((IGenericEnumerable) source));
        }
        else
        {
            // Reuses minWith, so the null check there also covers this path.
            return minWith(Comparer.getDefault());
        }
    }

    /**
     * Passes elementType along with the comparer so EnumerableAggregates can work with the
     * element's runtime type.
     */
    public final T minWith(Comparer<T> comparer)
    {
        if (comparer == null)
        {
            throw new ArgumentNullException("comparer", "comparer is null.");
        }

        return EnumerableAggregates.minWithComparer(elementType, source, comparer);
    }

    public final int maxInt(OperatorNamesProvider<T, Integer> selector)
    {
        return EnumerableAggregates.maxInt(select(selector));
    }

    public final long maxLong(OperatorNamesProvider<T, Long> selector)
    {
        return EnumerableAggregates.maxLong(select(selector));
    }

    public final float maxFloat(OperatorNamesProvider<T, Float> selector)
    {
        return EnumerableAggregates.maxFloat(select(selector));
    }

    public final double maxDouble(OperatorNamesProvider<T, Double> selector)
    {
        return EnumerableAggregates.maxDouble(select(selector));
    }

    /**
     * Unlike minOfType, this dispatches on the stored element type. A query built with
     * Integer.class rather than int.class therefore goes to maxWith with the default comparer.
     */
    public final T max()
    {
        if (elementType == int.class)
        {
            return (T) Integer.valueOf(EnumerableAggregates.maxInt((IGenericEnumerable) source));
        }
        else if (elementType == long.class)
        {
            return (T) Long.valueOf(EnumerableAggregates.maxLong((IGenericEnumerable) source));
        }
        else if (elementType == float.class)
        {
            return (T) Float.valueOf(EnumerableAggregates.maxFloat((IGenericEnumerable) source));
        }
        else if (elementType == double.class)
        {
            return (T) Double.valueOf(EnumerableAggregates.maxDouble((IGenericEnumerable) source));
        }
        return maxWith(Comparer.getDefault());
    }

    /**
     * The lazy flattening is done by SelectManyEnumerable; the result keeps the collection
     * returned by copy(), so pending disposables stay attached.
     */
    public final <TTo> QueryEnumerable<TTo> selectMany(Class<TTo> klass, OperatorNamesProvider<T, IGenericEnumerable<TTo>> selector)
    {
        if (selector == null)
        {
            throw new ArgumentNullException("selector");
        }

        QueryEnumerable<TTo> ret = new QueryEnumerable<TTo>(klass, new SelectManyEnumerable<T, TTo>(source, selector));
        ret.disposables = disposables.copy();
        return ret;
    }

    /**
     * The raw Comparator cast is checked at runtime, so the comparer object must also implement
     * java.util.Comparator or this throws ClassCastException before any element is compared.
     */
    public final T maxWith(Comparer<T> comparer)
    {
        if (comparer == null)
        {
            throw new ArgumentNullException("comparer", "comparer is null.");
        }

        return EnumerableAggregates.maxWithComparator(elementType, source, (Comparator) comparer);
    }

    /**
     * Averages and medians are computed by EnumerableAggregates over the lazily projected values.
     */
    public final float averageFloat(OperatorNamesProvider<T, Float> selector)

    {
        return EnumerableAggregates.averageFloat(select(selector));
    }

    public final double averageDouble(OperatorNamesProvider<T, Double> selector)
    {
        return EnumerableAggregates.averageDouble(select(selector));
    }

    public final float medianFloat(OperatorNamesProvider<T, Float> selector)
    {
        return EnumerableAggregates.medianFloat(select(selector));
    }

    public final double medianDouble(OperatorNamesProvider<T, Double> selector)
    {
        return EnumerableAggregates.medianDouble(select(selector));
    }

    /**
     * Stops at the first element the predicate rejects; an empty sequence yields true. A predicate
     * returning a null Boolean throws NullPointerException when the result is unboxed for the
     * negation.
     */
    public final boolean all(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                if (!predicate.invoke(enumerator.next()))
                {
                    return false;
                }
            }

            return true;
        }
        finally
        {
            // The finally block runs on early return and on exceptions from the predicate, so a
            // disposable enumerator is released in every case.
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }
    }

    /**
     * An ArrayFactory source reports its length without enumeration; any other source is asked for
     * a fresh enumerator and checked for a first element.
     */
    public final boolean any()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            return ValueConverter.<ArrayFactory>checkedCast(source, ArrayFactory.class).getLength() > 0;
        }
        else
        {
            return source.iterator().hasNext();
        }
    }

    /**
     * Mirror of all: stops at the first match, and an empty sequence yields false.
     */
    public final boolean any(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                if (predicate.invoke(enumerator.next()))
                {
                    return true;
                }
            }

            return false;
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }
    }

    /**
     * Fast paths read the length of an ArrayFactory or the size of a List; anything else is
     * enumerated to the end, running every lazy selector or predicate on the way.
     */
    public final int count()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            return ValueConverter.<ArrayFactory>checkedCast(source, ArrayFactory.class).getLength();
        }
        else if (ValueConverter.isInstance2(source, List.class))
        {
            return ((List<?>) source).size();
        }
        else
        {
            int count = 0;
            final Iterator<T> enumerator = source.iterator();
            while (enumerator.hasNext())
            {
                enumerator.next();
                count++;
            }

            return count;
        }
    }

    /**
     * Always walks the whole sequence. For 1, 2, 3, 4 and an "is even" predicate it counts two.
     */
    public final int countWhere(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        int count = 0;
        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                if (predicate.invoke(enumerator.next()))
                {
                    count++;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        return count;
    }

    /**
     * Only the first call after items were added gets the disposing wrapper. A second call returns
     * a plain source enumerator because the list was cleared.
     */
    @Override
    public final IGenericEnumerator<T> iterator()
    {
        // pending disposables are handed over to the enumerator, which releases them on dispose
        if (!disposables.items.isEmpty())
        {
            // The wrapper keeps its own copy of the items, so the clear() below empties only this
            // query's pending list and leaves the enumerator's copy intact.
            final DisposingEnumerator<T> enumerator = new DisposingEnumerator<T>(source, disposables.items);
            disposables.items.clear();
            return enumerator;
        }
        return source.iterator();
    }

    /**
     * Null is ignored; returning this allows chained calls after building a query.
     */
    public QueryEnumerable<T> addDisposable(IDisposable disposable)
    {
        if (disposable != null)
        {
            this.disposables.items.add(disposable);
        }

        return this;
    }

    /**
     * Builds an array whose runtime type comes from elementType. An ArrayFactory source is copied
     * element by element, a List converts itself, and any other source is first gathered into a
     * List.
     */
    public final T[] toArray()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            ArrayFactory sourceArrayFactory = ValueConverter.checkedCast(source, ArrayFactory.class);
            int count = sourceArrayFactory.getLength();
            // Sized exactly to the source length so the ArrayFactory copy fills every slot.
            Object[] array = (Object[]) (Object) ValueConverter.newArray(elementType, new int[] { count });
            ArrayFactory.copy(sourceArrayFactory, ArrayFactory.wrap((Object) array), count);
            return (T[]) (Object) array;
        }
        else if (ValueConverter.isInstance2(source, List.class))
        {
            List<T> list = (List<T>) source;
            return list.toArray((T[]) ValueConverter.newArray(elementType, new int[] { list.size() }));
        }
        else
        {
            // Gathering first is needed because a lazy source has no known length before
            // enumeration.
            List<T> list = (List<T>) new List();
            final Iterator<T> enumerator = source.iterator();
            try
            {
                while (enumerator.hasNext())
                {
                    list.addItem(enumerator.next());
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                    ((IDisposable) enumerator).dispose();
            }

            return list.toArray((T[]) ValueConverter.newArray(elementType, new int[] {0}));
        }
    }

    /**
     * Always enumerates and builds a new List, with no fast path for arrays or lists.
     */
    public final List<T> toList()
    {
        List<T> list = (List<T>) new List();
        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                list.addItem(enumerator.next());
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        return list;
    }

    /**
     * An ArrayFactory source is indexed at 0 directly. Otherwise only one element is pulled before
     * the enumerator is disposed.
     */
    public final T first()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            ArrayFactory list = ValueConverter.checkedCast(source, ArrayFactory.class);
            if (list.getLength() == 0)
            {
                throw new ArgumentException("Enumerable is empty");
            }
            return (T)list.getValue(0);
        }
        else
        {
            final Iterator<T> enumerator = source.iterator();
            try
            {
                if (enumerator.hasNext())
                {
                    return enumerator.next();
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                    ((IDisposable) enumerator).dispose();
            }

            // Reached only when the sequence had no element, after the finally block has disposed
            // the enumerator.
            throw new ArgumentException("Enumerable is empty");
        }
    }

    /**
     * Returns the earliest match and stops pulling there; no match throws ArgumentException
     * instead of returning a default.
     */
    public final T firstWhere(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                T item = enumerator.next();
                if (predicate.invoke(item))
                {
                    return item;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        throw new ArgumentException("Enumerable doesn't contain the item you are looking for");
    }

    /**
     * Same lookup as first, but an empty sequence yields ValueConverter's default object for
     * elementType instead of throwing.
     */
    public final T firstOrDefault()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            ArrayFactory list = ValueConverter.checkedCast(source, ArrayFactory.class);
            if (list.getLength() == 0)
            {
                return (T)ValueConverter.getDefaultObject(elementType);
            }
            return (T)list.getValue(0);
        }
        else
        {
            final Iterator<T> enumerator = source.iterator();
            try
            {
                if (enumerator.hasNext())
                {
                    return (T)enumerator.next();
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                    ((IDisposable) enumerator).dispose();
            }

            return (T)ValueConverter.getDefaultObject(elementType);
        }
    }

    /**
     * Any element the predicate accepts is returned at once; without a match the elementType
     * default is returned.
     */
    public final T firstOrDefaultWhere(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                T item = enumerator.next();
                if (predicate.invoke(item))
                {
                    return item;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        return (T)ValueConverter.getDefaultObject(elementType);
    }

    /**
     * An ArrayFactory source is indexed at length minus one. Other sources are walked to the end,
     * keeping the latest element.
     */
    public final T last()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            ArrayFactory list = ValueConverter.checkedCast(source, ArrayFactory.class);
            if (list.getLength() == 0)
            {
                throw new ArgumentException("Enumerable is empty");
            }
            return (T)list.getValue(list.getLength() - 1);
        }
        else
        {
            // The flag is needed because the last element may equal the default value (null or
            // zero, say), so comparing last against the default could not tell an empty sequence
            // apart.
            boolean hasItem = false;
            T last = (T)ValueConverter.getDefaultObject(elementType);
            final Iterator<T> enumerator = source.iterator();
            try
            {
                while (enumerator.hasNext())
                {
                    last = enumerator.next();
                    hasItem = true;
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                    ((IDisposable) enumerator).dispose();
            }

            if (!hasItem)
            {
                throw new ArgumentException("Enumerable is empty");
            }
            return last;
        }
    }

    /**
     * Scans the whole sequence and keeps the latest match. For 1, 4, 2, 6, 3 with an "is even"
     * predicate it returns 6; with no match it throws.
     */
    public final T lastWhere(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        boolean hasItem = false;
        T last = (T)ValueConverter.getDefaultObject(elementType);
        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                T item = enumerator.next();
                if (predicate.invoke(item))
                {
                    last = item;
                    hasItem = true;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        if (!hasItem)
        {
            throw new ArgumentException("Enumerable doesn't contain the item you are looking for");
        }
        return last;
    }

    /**
     * No flag is needed because an empty sequence simply leaves the default value in place.
     */
    public final T lastOrDefault()
    {
        if (ValueConverter.isInstance2(source, ArrayFactory.class))
        {
            ArrayFactory list = ValueConverter.checkedCast(source, ArrayFactory.class);
            if (list.getLength() == 0)
            {
                T def = (T)ValueConverter.getDefaultObject(elementType);
                return def;
            }
            return (T)list.getValue(list.getLength() - 1);
        }
        else
        {
            T last = (T)ValueConverter.getDefaultObject(elementType);
            final Iterator<T> enumerator = source.iterator();
            try
            {
                while (enumerator.hasNext())
                {
                    last = enumerator.next();
                }
            }
            finally
            {
                if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                    ((IDisposable) enumerator).dispose();
            }

            return last;
        }
    }

    /**
     * Like lastWhere, but returns the elementType default when nothing matches.
     */
    public final T lastOrDefaultWhere(OperatorNamesProvider<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        T last = (T)ValueConverter.getDefaultObject(elementType);
        final Iterator<T> enumerator = source.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                T item = enumerator.next();
                if (predicate.invoke(item))
                {
                    last = item;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        return last;
    }

    /**
     * SkipEnumerable consumes the skipped items in its constructor, so the skipping happens when
     * skip is called, not when the result is first enumerated.
     */
    public final QueryEnumerable<T> skip(int count)
    {
        return new QueryEnumerable<T>(elementType, new SkipEnumerable<T>(source, count, this.disposables.copy()));
    }

    /**
     * Limits the sequence lazily; pending disposables are not carried into the result.
     */
    public final QueryEnumerable<T> take(int count)
    {
        return new QueryEnumerable<T>(
            elementType,
            new TakeEnumerable<T>(source, count));
    }

    public Decimal sumDecimal(final OperatorNamesProvider<T, Decimal> selector)
    {
        return EnumerableAggregates.sumDecimal(select(selector));
    }

    /**
     * Works on the raw source without a projection. Folding starts from seed, applies func once
     * per element in order, then passes the final accumulator through resultSelector.
     */
    public <TAccumulate, TResult> TResult aggregate(TAccumulate seed, Func2<TAccumulate, T, TAccumulate> func, OperatorNamesProvider<TAccumulate, TResult> resultSelector)
    {
        return EnumerableAggregates.aggregateWithResultSelector(source, seed, func, resultSelector);
    }


    /**
     * Reuses the source when the requested type equals or is a supertype of elementType. Otherwise
     * it keeps elements whose runtime class is assignable to type and then casts them.
     */
    public <TTo> QueryEnumerable<TTo> ofType(final Class<TTo> type)
    {
        // Raw cast with no runtime check; unchecked is null only when the source itself is null.
        IGenericEnumerable<TTo> unchecked = (IGenericEnumerable) source;
        if (unchecked != null && (this.elementType.equals(type) || type.isAssignableFrom(this.elementType)))
        {
            QueryEnumerable<TTo> result = new QueryEnumerable<TTo>(type, unchecked, disposables.copy());
            return result;
        }

        // Nulls are dropped. With Object elements "a", 1 and null and type String.class, only "a"
        // passes. The following cast then takes a converting or unchecked route, because the reuse
        // check already failed here.
        return where(new OperatorNamesProvider<T, Boolean>() {
            @Override
            public Boolean invoke(T o2) {
                return o2 != null && type.isAssignableFrom(o2.getClass());
            }
        }).cast(type);
    }

    /**
     * The selector's Decimal values are totalled by EnumerableAggregates, which returns them
     * wrapped in a ValueType.
     */
    public ValueType<?> sumOptional(final OperatorNamesProvider<T, Decimal> selector)
    {
        return EnumerableAggregates.sumOptional(select(selector));
    }

    /**
     * The sum overloads project lazily through select and total the projected values in
     * EnumerableAggregates.
     */
    public int sumInt(final OperatorNamesProvider<T, Integer> selector)
    {
        return EnumerableAggregates.sumInt(select(selector));
    }

    public Decimal maxDecimal(final OperatorNamesProvider<T, Decimal> selector)
    {
        return EnumerableAggregates.maxDecimal(select(selector));
    }

    public float sumFloat(final OperatorNamesProvider<T, Float> selector)
    {
        return EnumerableAggregates.sumFloat(select(selector));
    }

    public Long sumLongBoxed(final OperatorNamesProvider<T, Long> selector)
    {
        return EnumerableAggregates.sumLong(select(selector));
    }

    public Double sumDoubleBoxed(final OperatorNamesProvider<T, Double> selector)
    {
        return EnumerableAggregates.sumDouble(select(selector));
    }

    /**
     * Lazy projection adapter that is its own enumerator. It obtains the source enumerator once in
     * the constructor, so iterator() returns the same partly consumed object each time.
     */
    private static class SelectEnumerable<T, TTo> implements IGenericEnumerable<TTo>, IGenericEnumerator<TTo>
    {
        private final OperatorNamesProvider<T, TTo> selector;
        private final IGenericEnumerator<T> enumerator;

        SelectEnumerable(final IGenericEnumerable<T> source, final OperatorNamesProvider<T, TTo> selector)
        {
            this.selector = selector;
            this.enumerator = source.iterator();
        }

        public final TTo next()
        {
            // The selector runs on each next() call, not on hasNext(), so a value that is never
            // fetched is never projected.
            return selector.invoke(this.enumerator.next());
        }

        public final boolean hasNext()
        {
            return this.enumerator.hasNext();
        }

        /**
         * Rewinds only the underlying enumerator; the projection itself holds no state.
         */
        public final void reset()
        {
            this.enumerator.reset();
        }

        public final IGenericEnumerator<TTo> iterator()
        {
            return this;
        }

        /**
         * Disposing the adapter releases the underlying enumerator it obtained in the constructor.
         */
        public final void dispose()
        {
            this.enumerator.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Filtering adapter whose selection work is done inside hasNext rather than next.
     */
    private static class WhereEnumerable<T> implements IGenericEnumerable<T>, IGenericEnumerator<T>
    {
        private final OperatorNamesProvider<T, Boolean> predicate;
        private final IGenericEnumerator<T> enumerator;

        WhereEnumerable(final IGenericEnumerable<T> source, final OperatorNamesProvider<T, Boolean> predicate)
        {
            this.predicate = predicate;
            this.enumerator = source.iterator();
        }

        public final T next()
        {
            return this.enumerator.next();
        }

        /**
         * Pulls underlying elements until the predicate accepts one or the source runs out; each
         * rejected element is consumed and lost.
         */
        public final boolean hasNext()
        {
            T next;
            while (this.enumerator.hasNext())
            {
                next = this.enumerator.next();
                if (predicate.invoke(next))
                {
                    return true;
                }
            }

            return false;
        }

        public final void reset()
        {
            this.enumerator.reset();
        }

        public final IGenericEnumerator<T> iterator()
        {
            return this;
        }

        public final void dispose()
        {
            this.enumerator.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Limiting adapter that counts hasNext calls rather than fetched elements, so it expects one
     * hasNext per next, as in a plain loop.
     */
    private static class TakeEnumerable<T> implements IGenericEnumerable<T>, IGenericEnumerator<T>
    {
        private final IGenericEnumerator<T> enumerator;
        private final int limit;
        private int taken;

        TakeEnumerable(final IGenericEnumerable<T> elements, final int limit)
        {
            this.enumerator = elements.iterator();
            this.limit = limit;
            this.resetCount();
        }

        public final T next()
        {
            return this.enumerator.next();
        }

        public final boolean hasNext()
        {
            // With limit 0 or negative this returns false on the first call without touching the
            // source.
            if (taken >= limit)
            {
                return false;
            }

            // The count rises before delegating. With limit 2, the first two calls ask the source
            // and the third returns false, even if the source has more.
            taken++;
            return this.enumerator.hasNext();
        }

        /**
         * Restores the counter along with the source, so a rewound sequence yields up to limit
         * items again.
         */
        public final void reset()
        {
            this.enumerator.reset();
            this.resetCount();
        }

        public final IGenericEnumerator<T> iterator()
        {
            return this;
        }

        public final void dispose()
        {
            this.enumerator.dispose();
        }

        private void resetCount()
        {
            taken = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Skipping adapter that discards the first count items as soon as it is built and again after
     * each reset.
     */
    private static class SkipEnumerable<T> implements IGenericEnumerable<T>, IGenericEnumerator<T>
    {
        private final IGenericEnumerator<T> enumerator;
        private final int count;
        /**
         * Kept from the constructor argument; none of the adapter's methods shown here read it.
         */
        private final DisposableCollection disposables;

        SkipEnumerable(final IGenericEnumerable<T> source, final int count, DisposableCollection disposables)
        {
            this.enumerator = source.iterator();
            this.count = count;
            this.disposables = disposables;

            this.skipItems();
        }

        public final T next()
        {
            return this.enumerator.next();
        }

        public final boolean hasNext()
        {
            return this.enumerator.hasNext();
        }

        public final void reset()
        {
            this.enumerator.reset();
            this.skipItems();
        }

        public final IGenericEnumerator<T> iterator()
        {
            return this;
        }

        public final void dispose()
        {
            this.enumerator.dispose();
        }

        /**
         * The loop runs count times. For count 3, i takes 2, 1 and 0. Zero or negative values skip
         * nothing, and when the source holds fewer items the remaining rounds find hasNext false
         * and pull nothing.
         */
        private void skipItems() {
            for (int i = count; i-- > 0;)
            {
                if (this.enumerator.hasNext())
                {
                    this.enumerator.next();
                }
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Enumerator returned by iterator() when disposables are pending. It delegates iteration to a
     * fresh source enumerator and ties the lifetime of the handed-over objects to its own.
     */
    private static class DisposingEnumerator<T> extends DisposableObject implements IGenericEnumerator<T> {
        private final IGenericEnumerator<T> enumerator;
        private final java.util.List<IDisposable> disposables;

        DisposingEnumerator(IGenericEnumerable<T> source, java.util.List<IDisposable> disposables) {
            this.enumerator = source.iterator();
            // Keeps its own list because the caller clears its pending list right after
            // construction.
            this.disposables = new ArrayList<IDisposable>();
            this.disposables.addAll(disposables);
        }
        public T next() {
            return enumerator.next();
        }

        public boolean hasNext() {
            return enumerator.hasNext();
        }

        public void reset() {
            enumerator.reset();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Release order: the handed-over disposables first, then the wrapped enumerator, then the
         * base class cleanup.
         */
        @Override
        protected void releaseManagedResources()
        {
            for (IDisposable disposable : disposables)
            {
                disposable.dispose();
            }
            enumerator.dispose();
            super.releaseManagedResources();
        }
    }
}
