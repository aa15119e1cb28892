/*
 * Writes a boolean[] into a ByteBuffer as one byte per element (1 for true, 0 for false) and reads
 * it back into a caller-sized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BooleanArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (boolean element : (boolean[])value) {
            buffer.put((byte)(element ? 1 : 0));
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        boolean[] booleans = (boolean[])value;
        for (int i = 0; i < booleans.length; i++) {
            // Any nonzero byte loads as true, not only 1.
            booleans[i] = (buffer.get() != 0);
        }
    }
};
