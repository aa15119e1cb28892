/*
 * Compares values of T for equality and hashing. The Object overloads handle identical references
 * and nulls first, then cast to T and call the abstract typed methods. getDefault hands out one
 * shared DefaultComparer, which relies on the objects' own equals and hashCode.
 */
package com.aspose.slides.Collections.Generic;

import com.aspose.slides.ms.System.ApiType;

@ApiType
public abstract class EqualityComparer<T> implements IGenericEqualityComparer<T> {
    @ApiType
    public static final class DefaultComparer<T> extends EqualityComparer<T> {
        @Override
        public int hashCodeT(T obj) {
            if (obj == null)
                return 0;
            return obj.hashCode();
        }

        @Override
        public boolean equalsT(T x, T y) {
            if (x == null)
                return y == null;
            return x.equals(y);
        }
    }

    @Override
    public int hashCode(Object obj) {
        if (obj == null)
            return 0;
        return hashCodeT((T) obj);
    }

    @Override
    public boolean equals(Object x, Object y) {
        if (x == y)
            return true;
        if (x == null || y == null)
            return false;
        return equalsT((T) x, (T) y);
    }

    public abstract int hashCodeT(T obj);
    public abstract boolean equalsT(T x, T y);

    public static <T> EqualityComparer<T> getDefault() {
        return (EqualityComparer<T>)defaultComparer;
    }

    /**
     * One instance serves every T, since DefaultComparer keeps no state.
     */
    static EqualityComparer defaultComparer = new DefaultComparer();
}
