/*
 * Builds a byte array, filling it only for a nonzero Byte default; an Integer or null default
 * leaves zeros.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class ByteArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        byte[] objects = new byte[size];
        if (defaultValue instanceof Byte  && (Byte) defaultValue != (byte) 0) {
            Arrays.fill(objects, (Byte)defaultValue);
        }
        return objects;
    }
}
