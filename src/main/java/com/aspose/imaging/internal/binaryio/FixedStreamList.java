/*
 * Stores a fixed number of values of one value type in a Stream, with element i starting at
 * baseOffset + i * size. The size and the byte encoding come from the ValueSerializer that
 * SerializerFactory picks for the element class. Indexed get and set check the bounds, then call
 * the serializer at the computed offset. Enumeration, indexOf, contains and copyTo build on getAt,
 * reading one element at a time. The length is set once by a constructor, and add, insert,
 * removeAt, remove2 and clear all throw NotSupportedException.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.io.Stream;

public class FixedStreamList<T> implements IndexedCollection<T> {

    private final Stream stream;
    private final ValueSerializer<T> serializer;
    private final long baseOffset;
    private long length;

    /**
     * Sets up count elements and, when defaultValue is non-null, writes it into each slot.
     * Example: for a 4-byte type with baseOffset 8 and count 3, the default is written at offsets
     * 8, 12 and 16.
     */
    public FixedStreamList(Class<T> type, long count, T defaultValue, Stream stream, long baseOffset) {
        this(type, stream, baseOffset);

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        }

        length = count;
        // A null buffer is passed to writeArray, so it is given no source values to copy for the
        // count elements. Each element is then set to defaultValue when one is given.
        serializer.writeArray(null, 0L, count, stream, baseOffset);
        if (defaultValue != null) {
            for (long i = 0; i < count; i++) {
                serializer.writeValue(defaultValue, stream, baseOffset + i * serializer.getSize());
            }
        }
    }

    /**
     * Copies count elements of source, starting at source index offset, into consecutive slots
     * from baseOffset.
     */
    public FixedStreamList(Class<T> type, IndexedCollection<T> source, int offset, int count, Stream stream, long baseOffset) {
        this(type, stream, baseOffset);
        if (source == null) {
            throw new ArgumentNullException("collection", "source collection is null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        length = count;
        long position = baseOffset;
        // A synchronized source passes its whole view to writeArray in one call; otherwise each
        // element is fetched with getAt and written to the next slot, size bytes further on.
        if (source.isSynchronized()) {
            serializer.writeArray(source.getView(), offset, count, stream, position);
        } else {
            while (count-- > 0) {
                serializer.writeValue(source.getAt(offset++), stream, position);
                position += serializer.getSize();
            }
        }
    }

    private FixedStreamList(Class<T> type, Stream stream, long baseOffset) {
        this.stream = stream;
        this.serializer = SerializerFactory.forType(type);
        this.baseOffset = baseOffset;
    }

    /**
     * The list is read-only exactly when the backing stream cannot be written.
     */
    public final boolean isReadOnly() {
        return !stream.canWrite();
    }

    @Override
    public final int getCount() {
        return (int) length;
    }

    @Override
    public final long getLongCount() {
        return length;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getView() {
        // The list itself serves as its view.
        return (ArrayType) this;
    }

    @Override
    public AbstractArray getMetadata() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final T getAt(int index) {
        checkIndex(index);
        // index * size is computed in long here, as in the long overloads, so large indexes
        // cannot overflow.
        return serializer.readValue(stream, baseOffset + (long) index * serializer.getSize());
    }

    @Override
    public final void setAt(int index, T value) {
        checkIndex(index);
        serializer.writeValue(value, stream, baseOffset + (long) index * serializer.getSize());
    }

    @Override
    public final T getAtLong(long index) {
        checkIndex(index);
        // Example: with baseOffset 0 and size 8, index 10 reads from byte 80.
        return serializer.readValue(stream, baseOffset + index * serializer.getSize());
    }

    @Override
    public final void setAtLong(long index, T value) {
        checkIndex(index);
        serializer.writeValue(value, stream, baseOffset + index * serializer.getSize());
    }

    /**
     * Each call returns a new enumerator that reads through getAt and fixes the element count when
     * it is created.
     */
    public final IGenericEnumerator<T> getEnumerator() {
        return new FixedListEnumerator<T>(this);
    }

    /**
     * Scans linearly from index 0, comparing with ObjectUtils.areEqual, and returns the first
     * matching index or -1. The finally block disposes the enumerator on every exit when it is
     * disposable.
     */
    public final int indexOf(T value) {
        int index = 0;
        IGenericEnumerator<T> enumerator = getEnumerator();
        try {
            while (enumerator.hasNext()) {
                if (ObjectUtils.areEqual(value, enumerator.next())) {
                    return index;
                }
                index++;
            }
            return -1;
        }
        finally {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
    }

    public final boolean contains(T item) {
        return indexOf(item) >= 0;
    }

    public final void add(T value) {
        throw new NotSupportedException("This operation is not supported in fixed-size collection.");
    }

    public final void insert(int index, T value) {
        throw new NotSupportedException("This operation is not supported in fixed-size collection.");
    }

    public final void removeAt(int index) {
        throw new NotSupportedException("This operation is not supported in fixed-size collection.");
    }

    public final boolean remove2(T o) {
        throw new NotSupportedException("This operation is not supported in fixed-size collection.");
    }

    public final void clear() {
        throw new NotSupportedException("This operation is not supported in fixed-size collection.");
    }

    public final void copyTo(T[] array, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array", "destination array is null.");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    "arrayIndex",
                    "array index is less than the lower bound of destination array.");
        }

        // Requires room for all length elements from startIndex on. Example: length 5 fits into an
        // array of 8 for any startIndex up to 3.
        if (startIndex + length > array.length) {
            throw new ArgumentException(
                    "length",
                    "length is greater than the number of elements from destination index to the end of destination array.");
        }

        for (int i = 0; i < length; i++) {
            array[startIndex++] = getAt(i);
        }
    }

    /**
     * Valid indexes run from 0 to length - 1.
     */
    private void checkIndex(long index) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "specified index is less than the lower bound of this collection.");
        }

        if (index >= length) {
            throw new ArgumentOutOfRangeException("index", "specified index is greater than the higher bound of this collection.");
        }
    }

    /**
     * Walks source by index: hasNext moves forward and caches the element, and next returns that
     * cached element.
     */
    private static class FixedListEnumerator<T> implements IGenericEnumerator<T> {
        private final IndexedCollection<T> source;
        private final int count;
        private T current;
        private int index;

        FixedListEnumerator(IndexedCollection<T> source) {
            this.source = source;
            this.count = source.getCount();
            this.index = -1;
        }

        @Override
        public final T next() {
            // Before the first successful hasNext, or once past the end, next returns
            // TypeInstances' instance for the source's class instead of an element.
            if (index < 0 || index >= count) {
                return TypeInstances.getInstance(source.getClass());
            }
            return current;
        }

        @Override
        public final boolean hasNext() {
            // Example: with count 3, hasNext succeeds for indexes 0, 1 and 2 and then returns
            // false; with count 0 it returns false at once.
            if (index >= count - 1) {
                return false;
            }

            index++;
            current = source.getAt(index);
            return true;
        }

        @Override
        public final void reset() {
            // Moves back before the first element; current keeps its old value until hasNext runs
            // again.
            index = -1;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
