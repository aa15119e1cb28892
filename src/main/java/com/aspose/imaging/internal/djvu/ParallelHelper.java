package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.coreexceptions.LinqWrapperException;
import com.aspose.imaging.fileformats.djvu.DjvuPage;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.asyncdelegates.OperatorNamesProvider;
import com.aspose.imaging.internal.djvu.chunks.DirectDataChunk;
import com.aspose.imaging.internal.djvu.chunks.DjvuChunk;
import com.aspose.imaging.internal.djvuitems.DjvuItem;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.Threading.ManualResetEvent;
import com.aspose.imaging.system.Threading.ThreadPool;
import com.aspose.imaging.system.Threading.WaitCallback;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Paralleling
 *
 */
public final class ParallelHelper {
    /**
     * Executes for loop in parallel.
     *
     * @param fromInclusive         The inclusive lower bound of the for.
     * @param toExclusive           The exclusive upper bound of the for.
     * @param parallelLoopStateFunc The delegate that is invoked once per iteration.
     */
    public static void parallelFor(final int fromInclusive,
                                   final int toExclusive,
                                   final TypedCallback<Integer> parallelLoopStateFunc) {
        if (parallelLoopStateFunc == null) {
            throw new ArgumentNullException("The action is null");
        }

        // One event is queued per index, and the method returns only after every event is set.
        List<ManualResetEvent> events = new List<ManualResetEvent>();
        // An empty range (fromInclusive >= toExclusive) queues nothing and returns at once.
        for (int index = fromInclusive; index < toExclusive; index++) {
            final ManualResetEvent[] e = {new ManualResetEvent(false)};
            // The index travels as the work item state and is cast back to Integer inside the
            // callback.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object state) {
                    try {
                        parallelLoopStateFunc.handle(ValueConverter.castTo(state, Integer.class));
                    } finally {
                        // The event is set whether handle returns or throws, because the loop
                        // below waits on every event.
                        e[0].set();
                    }
                }
            }, index);
            events.addItem(e[0]);
        }
        Iterator iterator = events.iterator();
        try {
            // Events are waited on in index order. Completion order does not matter because every
            // one must be set.
            while (iterator.hasNext()) {
                ((ManualResetEvent) iterator.next()).waitOne();
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Linq FirstOrDefault(set, unaryFunc).
     *
     * @param set                  The sequence
     * @param defaultTagForDefault The default value
     * @param unaryFunc            The unary function delegate.
     * @return First element of sequences
     */
    public static DjvuChunk firstOrDefault(IGenericEnumerable<DjvuChunk> set, int defaultTagForDefault,
                                           OperatorNamesProvider<DjvuChunk, Boolean> unaryFunc) {
        // The sequence is copied once so emptiness and the search use the same snapshot.
        List<DjvuChunk> list = new List<DjvuChunk>(set);
        if (list.size() == 0) {
            // An empty sequence yields a DirectDataChunk with null arguments, not a chunk with
            // defaultTagForDefault.
            return new DirectDataChunk(null, null, null);
        }
        DjvuChunk result = unaryFunc != null
                ? EnumerableFactory.wrap(DjvuChunk.class, list).firstOrDefaultWhere(unaryFunc)
                : EnumerableFactory.wrap(DjvuChunk.class, list).firstOrDefault();

        if (result != null) {
            return result;
        }

        // A non-empty sequence with no match yields a chunk created with defaultTagForDefault, so
        // this overload never returns null.
        return DjvuChunk.createChunk(null, null, null, defaultTagForDefault);
    }

    /**
     * Linq FirstOrDefault(set, unaryFunc).
     *
     * @param set       The sequence
     * @param unaryFunc The unary function delegate.
     * @return First element of sequences
     */
    public static DjvuItem firstOrDefault(IGenericEnumerable<DjvuItem> set,
                                          OperatorNamesProvider<DjvuItem, Boolean> unaryFunc) {

        DjvuItem result = unaryFunc != null
                ? EnumerableFactory.wrap(DjvuItem.class, set).firstOrDefaultWhere(unaryFunc)
                : EnumerableFactory.wrap(DjvuItem.class, set).firstOrDefault();

        if (result != null) {
            return result;
        }

        // When nothing matches, a DjvuItem built with 0 is returned, so this overload never
        // returns null.
        return new DjvuItem(0);
    }

    /**
     * Linq FirstOrDefault(set).
     *
     * @param set The sequence
     * @return First element of sequences
     */
    public static DjvuItem firstOrDefault(IGenericEnumerable<DjvuItem> set) {
        // The cast types the null so the call binds to the predicate overload.
        return firstOrDefault(set, (OperatorNamesProvider<DjvuItem, Boolean>) null);
    }

    /**
     * Linq FirstOrDefault(set, defaultTagForDefault).
     *
     * @param set                  The sequence
     * @param defaultTagForDefault The default value
     * @return First element of sequences
     */
    public static DjvuChunk firstOrDefault(IGenericEnumerable<DjvuChunk> set, Integer defaultTagForDefault) {
        // The Integer is unboxed to int, so a null tag throws NullPointerException.
        return firstOrDefault(set, defaultTagForDefault, null);
    }

    /**
     * Linq FirstOrDefault(set, unaryFunc) without a fallback chunk for a missing match.
     *
     * @param set                  The sequence
     * @param defaultTagForDefault The default value
     * @param unaryFunc            The unary function delegate.
     * @return First element of sequences
     */
    public static DjvuChunk firstOrNull(IGenericEnumerable<DjvuChunk> set, int defaultTagForDefault,
                                        OperatorNamesProvider<DjvuChunk, Boolean> unaryFunc) {
        List<DjvuChunk> list = new List<DjvuChunk>(set);
        if (list.size() == 0) {
            // An empty sequence still yields a DirectDataChunk, but a non-empty one with no match
            // yields null.
            return new DirectDataChunk(null, null, null);
        }
        return unaryFunc != null
                ? EnumerableFactory.wrap(DjvuChunk.class, list).firstOrDefaultWhere(unaryFunc)
                : EnumerableFactory.wrap(DjvuChunk.class, list).firstOrDefault();
    }

    public static DjvuPage lastPage(DjvuPage[] sequence) {
        // Both a null and an empty array throw LinqWrapperException.
        if (sequence == null || sequence.length == 0) {
            throw new LinqWrapperException("Array is empty");
        }
        return sequence[sequence.length - 1];
    }

    private ParallelHelper() {
    }
}
