/*
 * Reverses the byte order of 16- and 32-bit values. The signed forms mask to the unsigned range
 * first, swap, and then cast back.
 */
package com.aspose.slides.internal.bytes2;

public class ByteSwapper {
    public static int swapInt(int value) {
        return (int) swapUnsignedInt(value & 0xffffffffL);
    }

    /**
     * Example: 0x12345678 becomes 0x78563412, and the result is masked to 32 bits.
     */
    public static long swapUnsignedInt(long value) {
        long r = (value & 0xffffffffL & 0xffL & 0xffffffffL) << 24 | (value & 0xffffffffL & 0xff00L & 0xffffffffL) << 8
                | (value & 0xffffffffL & 0xff0000L & 0xffffffffL) >> 8
                | (value & 0xff000000L & 0xffffffffL) >> 24;
        return r & 0xffffffffL;
    }

    public static short swapShort(short value) {
        return (short) swapUnsignedShort(value & 0xffff);
    }

    public static int swapUnsignedShort(int value) {
        return (value & 0xff) << 8 | (value & 0xff00) >> 8;
    }
}
