/*
 * Stores a Float[] in a ByteBuffer as four bytes per element, in the buffer's byte order, and
 * loads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedFloatArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Float[])value) {
            // A null element throws NullPointerException here.
            buffer.putFloat(((Float)element).floatValue());
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Float[] floats = (Float[])value;
        for (int i = 0; i < floats.length; i++) {
            floats[i] = buffer.getFloat();
        }
    }
};
