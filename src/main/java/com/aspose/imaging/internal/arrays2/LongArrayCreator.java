/*
 * Builds a long array, filling it only for a nonzero Long default; an Integer or null default
 * leaves zeros.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class LongArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        long[] objects = new long[size];
        if (defaultValue instanceof Long && (Long) defaultValue != 0L) {
            Arrays.fill(objects, (Long)defaultValue);
        }
        return objects;
    }
}
