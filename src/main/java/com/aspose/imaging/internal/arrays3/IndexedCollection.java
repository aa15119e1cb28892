/*
 * Declares indexed element access by int or long position, length queries, raw-array access,
 * resource release and a descriptor lookup for a collection.
 */
package com.aspose.imaging.internal.arrays3;

import com.aspose.imaging.internal.arrays.AbstractArray;

public interface IndexedCollection<T> {
    int getLength();

    long getLongLength();

    T getElement(int index);

    T getElementAt(long index);

    void setElement(int index, T item);

    void setElementAt(long index, T item);

    boolean releaseResources();

    <ArrayType> ArrayType getArray();

    AbstractArray getDescriptor();
}
