/*
 * Stores a Boolean[] in a ByteBuffer as one byte per element (1 or 0) and loads it back into an
 * array whose length sets the count.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedBooleanArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Boolean[])value) {
            // A null element throws NullPointerException here when it is unboxed.
            buffer.put((byte)((((Boolean)element).booleanValue()) ? 1 : 0));
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Boolean[] booleans = (Boolean[])value;
        for (int i = 0; i < booleans.length; i++) {
            // Each slot gets a new boxed value, and any nonzero byte becomes true.
            booleans[i] = (buffer.get() != 0);
        }
    }
};
