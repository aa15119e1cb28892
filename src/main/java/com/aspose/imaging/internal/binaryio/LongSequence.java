package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.collections.IndexedCollection;

/**
 * Indexed access to a sequence of 64-bit integers.
 */
public interface LongSequence extends IndexedCollection<Long> {
    /**
     * Reads the 64-bit signed integer at the specified index.
     *
     * @param index the index
     * @return the 64-bit signed integer.
     */
    long readLong(int index);

    /**
     * Stores the 64-bit signed integer at the specified index.
     *
     * @param index the index
     * @param value the value to store.
     */
    void writeLong(int index, long value);

    /**
     * Reads the 64-bit signed integer at the specified 64-bit index.
     *
     * @param index the index
     * @return the 64-bit signed integer.
     */
    long readLongAt(long index);

    /**
     * Stores the 64-bit signed integer at the specified 64-bit index.
     *
     * @param index the index
     * @param value the value to store.
     */
    void writeLongAt(long index, long value);
}
