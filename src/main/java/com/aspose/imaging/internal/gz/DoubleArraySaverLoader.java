/*
 * Writes a double[] into a ByteBuffer as eight bytes per element, in the buffer's byte order, and
 * reads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class DoubleArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (double element : (double[])value) {
            buffer.putDouble(element);
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        double[] doubles = (double[])value;
        for (int i = 0; i < doubles.length; i++) {
            doubles[i] = buffer.getDouble();
        }
    }
};
