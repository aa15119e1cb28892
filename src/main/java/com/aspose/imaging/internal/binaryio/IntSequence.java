package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.collections.IndexedCollection;

/**
 * Indexed access to a sequence of 32-bit integers.
 */
public interface IntSequence extends IndexedCollection<Integer> {
    /**
     * Reads the 32-bit signed integer at the specified index.
     *
     * @param index the index
     * @return the 32-bit signed integer.
     */
    int readInt(int index);

    /**
     * Stores the 32-bit signed integer at the specified index.
     *
     * @param index the index
     * @param value the value to store.
     */
    void writeInt(int index, int value);

    /**
     * Reads the 32-bit signed integer at the specified 64-bit index.
     *
     * @param index the index
     * @return the 32-bit signed integer.
     */
    int readIntAt(long index);

    /**
     * Stores the 32-bit signed integer at the specified 64-bit index.
     *
     * @param index the index
     * @param value the value to store.
     */
    void writeIntAt(long index, int value);
}
