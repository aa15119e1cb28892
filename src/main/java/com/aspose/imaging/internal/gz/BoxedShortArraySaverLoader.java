/*
 * Stores a Short[] in a ByteBuffer as two bytes per element, in the buffer's byte order, and loads
 * it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

public class BoxedShortArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Short[])value) {
            // A null element throws NullPointerException here.
            buffer.putShort(((Short)element).shortValue());
        }
    }

    @Override
    public void load(Object value, ByteBuffer buffer) {
        Short[] shorts = (Short[])value;
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = buffer.getShort();
        }
    }
};
