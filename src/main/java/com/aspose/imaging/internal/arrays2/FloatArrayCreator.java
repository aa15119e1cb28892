/*
 * Builds a float array, filling it only for a nonzero Float default; a Double or null default
 * leaves zeros.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class FloatArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        float[] objects = new float[size];
        if (defaultValue instanceof Float && (Float) defaultValue != 0.0f) {
            Arrays.fill(objects, (Float)defaultValue);
        }
        return objects;
    }
}
