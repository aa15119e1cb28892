/*
 * Builds a char array, filling it only for a nonzero Character default; any other default leaves
 * every slot as zero.
 */
package com.aspose.imaging.internal.arrays2;

import java.util.Arrays;

class CharArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    @Override
    public Object create(int size, Object defaultValue) {
        char[] objects = new char[size];
        if (defaultValue instanceof Character && (Character) defaultValue != (char) 0) {
            Arrays.fill(objects, (Character)defaultValue);
        }
        return objects;
    }
}
