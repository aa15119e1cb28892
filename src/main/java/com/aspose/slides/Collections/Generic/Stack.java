/*
 * Implements a last-in, first-out collection on an Object array whose index 0 holds the bottom
 * item and index count-1 holds the top. push grows the array, and pop and clear shrink the logical
 * size. Every mutating call, including clear and trimExcess, bumps a version counter. The nested
 * Enumerator captures that version and walks from top to bottom, throwing IllegalStateException if
 * the stack has changed since the enumerator was made. copyTo and copyToTArray write the items in
 * the same top-first order that pop would return them.
 */
package com.aspose.slides.Collections.Generic;

import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.ArrayTypeMismatchException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ApiType;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Arrays;

/**
 * Last-in, first-out collection.
 *
 * @param <T> Element type.
 */
@ApiType
public class Stack<T> implements IGenericEnumerable<T>, ICollection<T> {
    /**
     * Walks the stack from top to bottom. An index of -2 means the walk has not started, -1 means
     * it has finished, and any other value is the slot that next returns.
     */
    @ApiType
    public static class Enumerator<T>
            extends CloneableValue<Enumerator>
            implements IGenericEnumerator<T>, IDisposable {
        private Stack<T> stack;
        private int index;
        private int version;

        /**
         * Leaves stack null; Clone uses this constructor before CloneTo fills in the fields.
         */
        public Enumerator() {
        }

        Enumerator(Stack<T> stack) {
            this.stack = stack;
            this.index = -2;
            this.version = stack.version;
        }

        @Override
        public void dispose() {
            // Marks the walk as finished, so a later hasNext returns false as long as the stack is
            // unchanged.
            index = -1;
        }

        @Override
        public boolean hasNext() {
            if (version != stack.version)
                throw new IllegalStateException();
            if (index == -2)
                index = stack.count;
            // hasNext itself advances the position. With count 3, the first call moves index to 2
            // and next then returns the top element; the fourth call drops index to -1 and returns
            // false.
            if (index == -1 || --index == -1)
                return false;
            return true;
        }

        @Override
        public T next() {
            // next does not advance, so calling it twice without hasNext in between returns the
            // same element.
            if (index < 0)
                throw new InvalidOperationException();
            return (T)stack.elements[index];
        }

        @Override
        public void reset() {
            if (version != stack.version)
                throw new IllegalStateException();
            index = -2;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        @Override
        public void CloneTo(Enumerator that) {
            // The copy shares the same stack and carries on from the same position independently.
            that.stack = this.stack;
            that.index = this.index;
            that.version = this.version;
        }

        @Override
        public Enumerator Clone() {
            Enumerator obj = new Enumerator();
            CloneTo(obj);
            return obj;
        }

        @Override
        public Object clone() {
            return Clone();
        }

        private boolean equalsEnumerator(Enumerator that) {
            return ObjectHelper.equals(that.stack, this.stack) &&
                    that.index == this.index && that.version == this.version;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof Enumerator)) return false;
            return equalsEnumerator((Enumerator)obj);
        }

        public static boolean equals(Enumerator obj1, Enumerator obj2) {
            return obj1.equals(obj2);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * (stack != null ? stack.hashCode() : 0) + index) + version;
        }
    }

    /**
     * Grows on push, first to 16 slots and then by doubling; vacated slots are set to null.
     */
    private Object[] elements;
    private int count;
    /**
     * Every mutating call changes this, which lets enumerators detect modification.
     */
    private int version;

    public Stack() {
    }

    public Stack(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity");
        elements = new Object[capacity];
    }

    public Stack(IGenericEnumerable<T> collection) {
        if (collection == null)
            throw new ArgumentNullException("collection");
        // Pushes items in enumeration order, so the last item enumerated ends up on top.
        for (final T item : collection)
            push(item);
    }

    public Stack(IGenericCollection<T> collection) {
        if (collection == null)
            throw new ArgumentNullException("collection");
        if (collection != null) {
            count = collection.size();
            elements = new Object[count];
            // The collection's copy order decides the layout, and its last copied item becomes the
            // top.
            collection.copyToTArray((Object[])elements,0);
        }
    }

    public void clear() {
        if (elements != null)
            ArrayHolder.clear(elements, 0, elements.length);
        count = 0;
        ++version;
    }

    public boolean contains(T item) {
        // Only the first count slots are searched, so slots beyond the current size are ignored.
        return elements != null &&
                ArrayHolder.indexOf(elements, item, 0, count) != -1;
    }

    public void copyToTArray(T []array, int arrayIndex) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (arrayIndex < 0)
            throw new ArgumentOutOfRangeException("idx");
        if (arrayIndex >= array.length)
            throw new ArgumentOutOfRangeException("idx");
        // Checks the copy fits after arrayIndex; e.g. count 5, arrayIndex 2 and length 6 fail.
        if (count > array.length - arrayIndex)
            throw new ArgumentException("idx");
        if (elements != null) {
            ArrayHolder.copy(elements, 0, array, arrayIndex, count);
            // Reversing puts the top item at arrayIndex, so pushing a, b, c produces c, b, a.
            ArrayHelper.reverse(array, arrayIndex, count);
        }
    }

    public T peek() {
        if (count == 0)
            throw new InvalidOperationException();
        return (T)elements[count - 1];
    }

    public T pop() {
        if (count == 0)
            throw new InvalidOperationException();
        ++version;
        Object obj = elements[--count];
        // Clears the slot so the array no longer holds a reference to the popped item.
        elements[count] = null;
        return (T)obj;
    }

    public void push(T item) {
        if (elements == null || count == elements.length) {
            if (elements == null)
                elements = new Object[16];
            // When the array is full, 16 slots become 32, and an empty or zero-capacity array
            // becomes 16.
            elements = Arrays.copyOf(elements, count == 0 ? 16 : 2 * count);
        }
        ++version;
        elements[count++] = item;
    }

    public <T> T[] toArray(T[] array) {
        // An array that is large enough is filled from index 0 and returned; otherwise a new array
        // of the same component type and exactly count long is built.
        if (array.length >= count) {
            copyTo(ArrayHolder.wrap(array), 0);
            return array;
        }
        ArrayHolder holder = ArrayHolder.newArray(
                TypeChecks.nativeType(array.getClass().getComponentType()), count);
        copyTo(holder, 0);
        return (T[])(Object[])ArrayHolder.unwrap(holder);
    }

    public void trimExcess() {
        // Shrinks only when less than 90% full: 10 items in 32 slots shrink to 10, but 30 items in
        // 32 slots stay as they are.
        if (elements != null && (double)count < (double)elements.length * 0.9)
            elements = Arrays.copyOf(elements, count);
        ++version;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public void copyTo(ArrayHolder dest, int idx) {
        try {
            if (dest == null)
                throw new ArgumentNullException();
            if (elements != null) {
                if (idx < 0)
                    throw new ArgumentOutOfRangeException("idx");
                // An index beyond the destination length is rejected.
                if (idx > dest.length())
                    throw new ArgumentOutOfRangeException("idx");
                if (count > dest.length() - idx)
                    throw new ArgumentException("idx");
                // Copying and then reversing leaves the destination in pop order, with the top
                // item at idx.
                ArrayHolder.copy(ArrayHolder.wrap(elements), 0, dest, idx, count);
                ArrayHolder.reverse(dest, idx, count);
            }
        } catch (ArrayTypeMismatchException exc) {
            // Array type mismatches from the copy are rethrown as ArgumentException.
            throw new ArgumentException();
        }
    }

    @Override
    public Enumerator<T> iterator() {
        // Each call returns a fresh enumerator that is bound to the current version.
        return new Enumerator<T>(this);
    }
}
