/*
 * Narrows an int to a short, keeping only its low 16 bits.
 */
package com.aspose.imaging.internal.buffer;

public final class ShortConversions {
    public static short toShort(int value) {
        return (short) value;
    }

    private ShortConversions() {
    }


}
