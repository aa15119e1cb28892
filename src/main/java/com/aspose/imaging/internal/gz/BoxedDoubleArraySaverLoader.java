/*
 * Stores a Double[] in a ByteBuffer as eight bytes per element, in the buffer's byte order, and
 * loads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedDoubleArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Double[])value) {
            // A null element throws NullPointerException here.
            buffer.putDouble(((Double)element).doubleValue());
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Double[] doubles = (Double[])value;
        for (int i = 0; i < doubles.length; i++) {
            doubles[i] = buffer.getDouble();
        }
    }
};
