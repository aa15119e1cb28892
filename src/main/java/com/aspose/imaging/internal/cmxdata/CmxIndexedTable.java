/*
 * Wraps a fixed-length array addressed with indices 1 to length. Reads outside that range return
 * the element type's default object instead of failing. Writes outside it throw
 * ArgumentOutOfRangeException.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents an indexed table collection with one-based indices
 *
 * @param <T> the element type
 */
public class CmxIndexedTable<T> {
    private final Class<T> elementType;
    private final T[] elements;

    public CmxIndexedTable(Class type, int length) {
        elementType = type;
        // The array is built from the element class because a generic T[] cannot be created
        // directly. Its length is fixed from here on.
        elements = (T[]) ValueConverter.newArray(type, new int[]{length});
    }

    public final int size() {
        return elements.length;
    }

    public final T get(int index) {
        if (isValidIndex(index)) {
            // Shifts to zero-based storage: with length 3, get(1) reads elements[0] and get(3)
            // reads elements[2].
            return elements[index - 1];
        }

        // Reached for index 0, negatives, or length+1 and above, for example get(4) on a table of
        // 3.
        return (T) ValueConverter.getDefaultObject(elementType);
    }

    public final void set(int index, T value) {
        if (isValidIndex(index)) {
            elements[index - 1] = value;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    private boolean isValidIndex(int index) {
        // Zero is rejected, so the first entry is always at index 1.
        return ((index > 0) && (index <= elements.length));
    }
}
