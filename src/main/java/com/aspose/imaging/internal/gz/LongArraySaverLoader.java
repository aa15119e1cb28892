/*
 * Writes a long[] into a ByteBuffer as eight bytes per element, in the buffer's byte order, and
 * reads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class LongArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (long element : (long[])value) {
            buffer.putLong(element);
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        long[] longs = (long[])value;
        for (int i = 0; i < longs.length; i++) {
            longs[i] = buffer.getLong();
        }
    }
};
