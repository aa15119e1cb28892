/*
 * Static helpers over the collection types. count walks an enumerable once. filterToArray gathers
 * predicate matches into a list and hands it to toArray, which sizes the array with count and
 * fills it in a second pass. Disposable iterators are disposed in finally blocks, even when
 * iteration or the predicate throws.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Helper methods for enumerables.
 */
public class Enumerables {
    /**
     * Counts the elements of `collection`; returns 0 for null.
     */
    public static int count(IEnumerable collection){
        int result = 0;

        if (collection == null)
            return result;

        // The iterator is advanced once per element, and each element is counted.
        IEnumerator it = collection.iterator();
        while (it.hasNext()) {
            it.next();
            result++;
        }

        return result;
    }

    /**
     * Filters `source` using `predicate` and returns the matching elements as an array.
     */
    public static <T extends Object> T[] filterToArray(Class<T> tClass, IGenericEnumerable<T> source, Predicate<T> predicate) {
        List list = new List();

        Iterator<T> it = source.iterator();
        try {
            while (it.hasNext()) {
                T element = it.next();
                if (predicate.test(element)) {
                    list.addItem(element);
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(it, IDisposable.class))
                ((IDisposable) it).dispose();
        }

        // The intermediate list is walked twice here: once by count for the length, once to copy
        // the elements.
        return toArray(tClass, list);
    }

    /**
     * Converts `source` to an array.
     */
    public static <T extends Object> T[] toArray(Class<T> tClass, IGenericEnumerable<T> source) {
        // The length comes from a separate full pass, so source must yield the same elements again
        // below; a list of 3 gives an array of 3 filled at indexes 0 to 2.
        int length = count(source);
        T[] result = (T[]) TypeChecks.newArray(tClass, length);
        int index = 0;

        Iterator<T> it = source.iterator();
        try {
            while (it.hasNext()) {
                T element = it.next();
                result[index++] = element;
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(it, IDisposable.class))
                ((IDisposable) it).dispose();
        }

        return result;
    }
}
