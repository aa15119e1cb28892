/*
 * Stores a Long[] in a ByteBuffer as eight bytes per element, in the buffer's byte order, and
 * loads it into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedLongArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Long[])value) {
            // A null element throws NullPointerException here.
            buffer.putLong(((Long)element).longValue());
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Long[] longs = (Long[])value;
        for (int i = 0; i < longs.length; i++) {
            longs[i] = buffer.getLong();
        }
    }
};
