/*
 * Builds a boolean array; only a Boolean true default causes a fill, since new arrays already hold
 * false.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class BooleanArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        boolean[] objects = new boolean[size];
        if ((defaultValue instanceof Boolean) && (Boolean) defaultValue) {
            Arrays.fill(objects, true);
        }
        return objects;
    }
}
