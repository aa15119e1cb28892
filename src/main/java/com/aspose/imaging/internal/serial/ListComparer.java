package com.aspose.imaging.internal.serial;

import com.aspose.imaging.system.collections.Generic.List;

/**
 * Compares two {@link List} instances for equality. The comparison walks both
 * lists in parallel, using each element's own {@code equals} method, and
 * treats list identity and null handling explicitly. The class is stateless
 * and cannot be instantiated.
 */
public final class ListComparer {

    /**
     * Compares two {@link List} instances element-by-element.
     * Two lists are equal when they are the same reference, or when both
     * are non-null, have the same count, and all corresponding elements
     * satisfy {@link Object#equals(Object)}.
     *
     * @param list  the first list; may be null.
     * @param other the second list; may be null.
     * @param <T>   the element type.
     * @return {@code true} when the lists are equal; {@code false} otherwise.
     */
    public static <T> boolean equalsLists(List<T> list, List<T> other) {
        // The same reference, including both lists being null, counts as equal.
        if (list == other) {
            return true;
        }
        // If exactly one list is null, the lists are not equal.
        if (null == list || null == other) {
            return false;
        }
        int count = list.size();
        if (count != other.size()) {
            return false;
        }

        for (int i = 0; i < count; i++) {
            // Elements are compared position by position using the element from list, so the same
            // elements in a different order are not equal.
            if (!list.get_Item(i).equals(other.get_Item(i))) {
                return false;
            }
        }

        return true;
    }

    private ListComparer() {
        // instance creation forbidden
    }
}
