/*
 * Builds QueryEnumerable objects, each paired with an element class token, either over a
 * RangeEnumerable made from start and count or around a caller's enumerable.
 */
package com.aspose.imaging.internal.linq;

import com.aspose.imaging.internal.ranges.RangeEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

final public class EnumerableFactory {
    public static QueryEnumerable<Integer> range(int start, int count) {
        return new QueryEnumerable<Integer>(Integer.class, new RangeEnumerable(start, count));
    }

    /**
     * The raw Class is passed on unchecked, so the caller must supply one that matches T.
     */
    public static <T> QueryEnumerable<T> wrap(Class cls, IGenericEnumerable<T> enumerable) {
        return new QueryEnumerable<T>(cls, enumerable);
    }
}
