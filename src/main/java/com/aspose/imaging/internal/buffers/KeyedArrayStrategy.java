/*
 * Keeps one array per requested capacity, so repeated requests for the same size return the same
 * instance until clear.
 */
package com.aspose.imaging.internal.buffers;

import com.aspose.imaging.internal.conversion.ArrayHelper;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.Functions;

import java.lang.reflect.Array;

class KeyedArrayStrategy<T> extends ArrayFactory<T> {
    private final IntKeyedMap<Object> cache = new IntKeyedMap<Object>();
    private Object pooled;

    public KeyedArrayStrategy(Class<T> typeHandle, final Functions.ValueSupplier<T> supplier) {
        super(typeHandle, supplier);
    }

    /**
     * Obtains the array with the specified capacity.
     *
     * @param capacity The capacity.
     * @return <typeparamref name="RetT"/> type array instance.
     */
    @Override
    public <RetT> RetT obtain(int capacity) {
        if (capacity < 0) throw new OutOfMemoryError();
        // A hit returns the cached instance as is, including any changes an earlier caller made to
        // it.
        if (cache.containsKey(capacity)) return (RetT) cache.get(capacity);

        Object requestedArray;
        // With a supplier, the shared pooled array is grown and filled once, then its first
        // capacity slots are copied into a fresh exact-size array. For example, asking for 8 after
        // 5 grows pooled to 8, supplies slots 5 to 7, and copies all 8.
        if (supplier != null) {
            pooled = ensureCapacity(pooled, capacity);

            requestedArray = Array.newInstance(elementType, capacity);
            ArrayHelper.copy(pooled, 0, requestedArray, 0, capacity);
        } else {
            requestedArray = ValueConverter.newArray(elementType, new int[]{capacity});
        }

        cache.put(capacity, requestedArray);

        return (RetT) requestedArray;
    }

    /**
     * Clears this instance.
     */
    @Override
    public void clear() {
        cache.clear();
        pooled = null;
    }
}
