/*
 * Stores an Integer[] in a ByteBuffer as four bytes per element, in the buffer's byte order, and
 * loads it into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedIntegerArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Integer[])value) {
            // A null element throws NullPointerException here.
            buffer.putInt(((Integer)element).intValue());
        }
    }
        
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Integer[] ints = (Integer[])value;
        for (int i = 0; i < ints.length; i++) {
            ints[i] = buffer.getInt();
        }
    }
};
