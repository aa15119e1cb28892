/*
 * Writes a char[] into a ByteBuffer as two bytes per char, in the buffer's byte order, and reads
 * it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class CharArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (char element : (char[])value) {
            buffer.putChar(element);
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        char[] chars = (char[])value;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = buffer.getChar();
        }
    }
};
