package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.MarkerAttribute;

/**
 * This class contains methods for various bitwise operations.
 */
public final class BitOperations {

    /**
     * Reverses the order of bytes in the specified 32-bit unsigned integer.
     *
     * @param value The 32-bit unsigned integer value.
     * @return The value with the reversed byte order.
     */
    public static int reverseBytes(int value) {
        // The int is widened to long with its sign bits masked off, so a negative input such as
        // 0x80000000 is reversed as 0x00000080 and not sign-extended.
        return (int) reverseBytes(value & 0xFFFFFFFFL);
    }

    /**
     * Reverses the order of the lower four bytes of the specified value.
     *
     * @param value The value whose lower 32 bits are reversed.
     * @return The lower 32 bits of the value with the reversed byte order.
     */
    @MarkerAttribute(value = false)
    public static long reverseBytes(long value) {
        // Only the lower 32 bits are read; bits above 31 are dropped. Example: 0x11223344 becomes
        // 0x44332211.
        return (0xFF & value) << 24
                | (0xFF00 & value) << 8
                | (0xFF0000 & value) >> 8
                | (0xFF000000L & value) >> 24;
    }

    /**
     * Reverses the order of bytes in the specified 16-bit unsigned integer.
     *
     * @param value The 16-bit unsigned integer value.
     * @return The value with the reversed byte order.
     */
    public static short reverseBytes(short value) {
        // Masking with 0xFFFF stops a negative short from carrying sign bits into the shift; the
        // cast back keeps the low 16 bits, so 0x1234 becomes 0x3412.
        return (short) BitOperations.reverseBytes16(value & 0xFFFF);
    }

    /**
     * Reverses the order of bytes for lower 16 bits of the specified value.
     *
     * @param value The 32-bit signed integer value.
     * @return The bits of the value with the reversed byte order for lower 16 bits.
     */
    @MarkerAttribute(value = false)
    public static int reverseBytes16(int value) {
        // Bits above 15 are ignored and the result always fits in 16 bits, never negative.
        return (0xFF & value) << 8
                | (0xFF00 & value) >> 8;
    }

    /**
     * Sets the specified bits in the value.
     *
     * @param value The bit flags value.
     * @param mask The mask of the bits to set.
     * @param set true to set bits; false to clear bits.
     *
     * @return A new value with the set bits defined by the mask.
     */
    public static int setBits(int value, int mask, boolean set) {
        return set ? value | mask : value & ~mask;
    }

    /**
     * Gets a value indicating whether any of the specified bits in the value is set.
     *
     * @param value The bit flags value.
     * @param mask The mask of the bits to verify.
     *
     * @return true if any specified bits in the value is set; otherwise, false.
     */
    public static boolean anyBitSet(int value, int mask) {
        return (value & mask) != 0;
    }

    /**
     * Performs bitwise exclusive OR operation over the specified parameters.
     *
     * @param a The operand.
     * @param b The operand.
     *
     * @return The result of Xor operation.
     */
    public static int xor(int a, int b) {
        return a ^ b;
    }

    /**
     * Counts the number of set bits in a bit mask.
     */
    public static int bitCount(int bitMask) {
        // This is a parallel popcount: each step adds neighbouring bit-field counts. The
        // arithmetic shift is harmless here because every step masks off the copied sign bits.
        bitMask -= (bitMask >> 1) & 0x55555555;
        bitMask = (bitMask & 0x33333333) + ((bitMask >> 2) & 0x33333333);
        bitMask = (bitMask + (bitMask >> 4)) & 0x0F0F0F0F;
        bitMask += bitMask >> 8;
        bitMask += bitMask >> 16;
        // The total is at most 32, so six bits are enough to hold it.
        return bitMask & 0x0000003F;
    }

    /**
     * Counts the number of set bits in a bit mask.
     */
    public static int bitCount(long bitMask) {
        // This is the same parallel popcount on 64 bits, with one extra folding step for the upper
        // half.
        bitMask -= (bitMask >> 1) & 0x5555555555555555L;
        bitMask = (bitMask & 0x3333333333333333L) + ((bitMask >> 2) & 0x3333333333333333L);
        bitMask = (bitMask + (bitMask >> 4)) & 0x0F0F0F0F0F0F0F0FL;
        bitMask += bitMask >> 8;
        bitMask += bitMask >> 16;
        bitMask += bitMask >> 32;
        // The total is at most 64, so seven bits are enough to hold it.
        return (int) (bitMask & 0x000000000000007FL);
    }

    /**
     * Prevents a default instance of the BitOperations class from being created.
     */
    private BitOperations() {
    }

}
