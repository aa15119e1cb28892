/*
 * Writes a float[] into a ByteBuffer as four bytes per element, in the buffer's byte order, and
 * reads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class FloatArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (float element : (float[])value) {
            buffer.putFloat(element);
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        float[] floats = (float[])value;
        for (int i = 0; i < floats.length; i++) {
            floats[i] = buffer.getFloat();
        }
    }
};
