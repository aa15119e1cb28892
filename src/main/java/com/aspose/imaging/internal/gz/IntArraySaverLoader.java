/*
 * Writes an int[] into a ByteBuffer as four bytes per element, in the buffer's byte order, and
 * reads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class IntArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (int element : (int[])value) {
            buffer.putInt(element);
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        int[] ints = (int[])value;
        for (int i = 0; i < ints.length; i++) {
            ints[i] = buffer.getInt();
        }
    }
};
