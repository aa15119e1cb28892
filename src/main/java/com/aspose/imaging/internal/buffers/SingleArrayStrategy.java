/*
 * Holds one array that only grows: obtain returns the same instance whenever it is large enough,
 * so callers may get more elements than requested and share the array.
 */
package com.aspose.imaging.internal.buffers;

import com.aspose.imaging.internal.functional.Functions;

class SingleArrayStrategy<T> extends ArrayFactory<T> {
    private Object cached;

    public SingleArrayStrategy(Class<T> typeHandle, final Functions.ValueSupplier<T> source) {
        super(typeHandle, source);
    }

    @Override
    public <RetT> RetT obtain(int capacity) {
        cached = ensureCapacity(cached, capacity);
        return (RetT) cached;
    }

    /**
     * Clears this instance.
     */
    @Override
    public void clear() {
        cached = null;
    }
}
