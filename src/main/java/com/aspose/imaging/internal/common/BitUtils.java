/*
 * Static bit helpers with no state. They swap bytes within 16- and 32-bit values, set, clear, test
 * and XOR bit masks, and count set bits. The reader and writer classes use the byte swaps to
 * convert each value they read or write.
 */
package com.aspose.imaging.internal.common;

import com.aspose.imaging.internal.conversion.MarkerAttribute;

public class BitUtils
{
    public static int reverseBytesInt(final int value)
    {
        // The 0xffFFffFFL mask stops a negative int from sign-extending into the upper 32 bits
        // before the swap; the cast back keeps the low four bytes.
        return (int)reverseBytesLong(value & 0xffFFffFFL);
    }

    @MarkerAttribute(value = false)
    public static long reverseBytesLong(final long value)
    {
        // Each of the four low bytes is masked out and shifted to its mirrored position. Example:
        // 0x11223344 becomes 0x44332211. The final mask limits the result to 0..0xFFFFFFFF.
        return ((value & 0xffFFffFFL & 0x000000FFL & 0xffFFffFFL) << 0x18 |
            (value & 0xffFFffFFL & 0x0000FF00L & 0xffFFffFFL) << 0x8 |
            (value & 0xffFFffFFL & 0x00FF0000L & 0xffFFffFFL) >> 0x8 |
            (value & 0xFF000000L & 0xffFFffFFL) >> 0x18) & 0xffFFffFFL;
    }

    public static short reverseBytesShort(final short value)
    {
        // Masking with 0xFFFF removes sign extension so only the two real bytes are swapped; for
        // example, (short)0xFF80 becomes (short)0x80FF.
        return (short)reverseBytes16(value & 0xFFFF);
    }

	@MarkerAttribute(value = false)
	public static int reverseBytes16(final int value)
	{
		// Bits above the low 16 are discarded; 0x1234 gives 0x3412.
		return (value & 0x00FF) << 8 | (value & 0xFF00) >> 8;
	}

    /**
     * With set true the bits are ORed in, otherwise cleared. Example: setBits(0b1010, 0b0011,
     * true) = 0b1011 and setBits(0b1010, 0b0011, false) = 0b1000.
     */
    public static int setBits(final int value, final int bits, final boolean set)
    {
        if (set)
            return value | bits;

        return value & ~bits;
    }

    /**
     * True when any bit of bits is set in value, not only when all of them are.
     */
    public static boolean hasBits(int value, int bits)
    {
        return (value & bits) != 0;
    }

	public static int xorBits(int a, int b)
	{
		return a ^ b;
	}

	// counts set bits by summing adjacent bit groups in parallel
	public static int bitCountInt(int value)
	{
		int v = value;
		v = v - ((v >> 1) & 0x55555555);
		v = (v & 0x33333333) + ((v >> 2) & 0x33333333);
		v = (v + (v >> 4)) & 0x0F0F0F0F;
		v = v + (v >> 8);
		v = v + (v >> 16);
		// The count of a 32-bit value is at most 32, so six bits hold it; the mask drops what the
		// shifted additions leave above them. Example: bitCountInt(-1) = 32.
		return v & 0x0000003F;
	}

	// counts set bits by summing adjacent bit groups in parallel
	public static int bitCountLong(long value)
	{
		long v = value;
		v = v - ((v >> 1) & 0x5555555555555555L);
		v = (v & 0x3333333333333333L) + ((v >> 2) & 0x3333333333333333L);
		v = (v + (v >> 4)) & 0x0F0F0F0F0F0F0F0FL;

		v = v + (v >> 8);
		v = v + (v >> 16);
		v = v + (v >> 32);

		// Seven bits hold the largest possible count, 64.
		return (int)(v & 0x000000000000007FL);
	}
}
