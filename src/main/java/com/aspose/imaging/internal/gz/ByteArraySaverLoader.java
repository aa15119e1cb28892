/*
 * Copies a byte[] to and from a ByteBuffer with single bulk transfers.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class ByteArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        byte[] bytes = (byte[])value;
        buffer.put(bytes);
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        byte[] bytes = (byte[])value;
        // This fills the whole array. If fewer bytes remain, it throws BufferUnderflowException.
        buffer.get(bytes);
    }
};
