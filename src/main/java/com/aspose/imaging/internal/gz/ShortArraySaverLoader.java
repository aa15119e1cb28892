package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

/**
 * Writes each short as two bytes in the buffer's byte order.
 */
class ShortArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (short element : (short[])value) {
            buffer.putShort(element);
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        // Fills the caller's array in place, reading two bytes per element.
        short[] shorts = (short[])value;
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = buffer.getShort();
        }
    }
};
