/*
 * Copies a Byte[] to and from a ByteBuffer one raw byte per element. The array's length decides
 * how many bytes load reads.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedByteArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Byte[])value) {
            // A null element throws NullPointerException when it is unboxed.
            buffer.put(((Byte)element).byteValue());
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Byte[] bytes = (Byte[])value;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get();
        }
    }
};
