package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.collections.IndexedCollection;

/**
 * Indexed access to a sequence of 16-bit integers.
 */
public interface ShortSequence extends IndexedCollection<Short> {
    /**
     * Reads the 16-bit signed integer at the specified index.
     *
     * @param index the index
     * @return the 16-bit signed integer.
     */
    short readShort(int index);

    /**
     * Stores the 16-bit signed integer at the specified index.
     *
     * @param index the index
     * @param value the value to store.
     */
    void writeShort(int index, short value);

    /**
     * Reads the 16-bit signed integer at the specified 64-bit index.
     *
     * @param index the index
     * @return the 16-bit signed integer.
     */
    short readShortAt(long index);

    /**
     * Stores the 16-bit signed integer at the specified 64-bit index.
     *
     * @param index the index
     * @param value the value to store.
     */
    void writeShortAt(long index, short value);
}
