/*
 * Builds a double array, filling it only for a nonzero Double default; a Float or null default
 * leaves zeros.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class DoubleArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        double[] objects = new double[size];
        if (defaultValue instanceof Double && (Double) defaultValue != 0.0) {
            Arrays.fill(objects, (Double)defaultValue);
        }
        return objects;
    }
}
