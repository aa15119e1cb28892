/*
 * Stores a Character[] in a ByteBuffer as two bytes per element, in the buffer's current byte
 * order, and loads it back into a presized array.
 */
package com.aspose.imaging.internal.gz;

import java.nio.ByteBuffer;

class BoxedCharacterArraySaverLoader extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Character[])value) {
            // A null element throws NullPointerException here.
            buffer.putChar(((Character)element).charValue());
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Character[] chars = (Character[])value;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = buffer.getChar();
        }
    }
};
