/*
 * Builds an int array, filling it only for a nonzero Integer default; a Long or null default
 * leaves zeros.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class IntArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        int[] objects = new int[size];
        if (defaultValue instanceof Integer && (Integer) defaultValue != 0) {
            Arrays.fill(objects, (Integer)defaultValue);
        }
        return objects;
    }
}
