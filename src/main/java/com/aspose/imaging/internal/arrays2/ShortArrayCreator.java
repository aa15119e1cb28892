/*
 * Builds a short array, filling it only for a nonzero Short default; an Integer or null default
 * leaves zeros.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class ShortArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        short[] objects = new short[size];
        if (defaultValue instanceof Short && (Short) defaultValue != 0) {
            Arrays.fill(objects, (Short)defaultValue);
        }
        return objects;
    }
}
