package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Bit-level copying helpers.
 *
 */
public final class BitCopy
{
    private BitCopy()
    {
    }

    /**
     * Copies the specified number of bits between arrays.
     *
     * @param source        the source buffer
     * @param sourceOffset  the starting bit offset
     * @param target        the destination buffer
     * @param targetOffset  the starting destination bit offset
     * @param numberOfBits2 the number of bits to copy
     */
    public static void copyBits(byte[] source, int sourceOffset, byte[] target, int targetOffset, int numberOfBits2)
    {
        int numberOfBits = numberOfBits2;
        int off = 0;
        while (off < numberOfBits)
        {
            int bits;
            int sb;
            int sh = sourceOffset % 8;
            int th = targetOffset % 8;

            byte ss = source[sourceOffset / 8];
            byte ts = target[targetOffset / 8];
            sb = MathUtils.min(8 - sh, numberOfBits - off);
            bits = MathUtils.min(8 - th, sb);

            byte[] a = new byte[]{ts};

            writeBits(ss, sh, a, th, bits);
            ts = a[0];
            target[targetOffset / 8] = ts;
            off += bits;

            sourceOffset += bits;
            targetOffset += bits;

            if (sb > bits)
            {
                ts = target[targetOffset / 8];
                a[0] = ts;
                writeBits(ss, sh + bits, a, targetOffset % 8, sb - bits);
                ts = a[0];
                target[targetOffset / 8] = ts;
                off += (sb - bits);

                sourceOffset += (sb - bits);
                targetOffset += (sb - bits);
            }
        }
    }

    /**
     * Copies the specified number of bits between byte arrays and streams.
     *
     * @param source        the source buffer
     * @param sourceOffset  the starting bit offset
     * @param target        the destination stream
     * @param targetOffset  the starting destination bit offset
     * @param numberOfBits2 the number of bits to copy
     */
    public static void copyBitsToStream(byte[] source, int sourceOffset, ByteStore target, int targetOffset, int numberOfBits2)
    {
        int numberOfBits = numberOfBits2;
        int off = 0;
        while (off < numberOfBits)
        {
            int bits;
            int sb;
            int sh = sourceOffset % 8;
            int th = targetOffset % 8;

            byte ss = source[sourceOffset / 8];
            byte ts = target.getByte(targetOffset / 8);
            sb = MathUtils.min(8 - sh, numberOfBits - off);
            bits = MathUtils.min(8 - th, sb);

            byte[] a = new byte[]{ts};
            writeBits(ss, sh, a, th, bits);
            ts = a[0];
            target.setByte(targetOffset / 8, ts);
            off += bits;

            sourceOffset += bits;
            targetOffset += bits;

            if (sb > bits)
            {
                ts = target.getByte(targetOffset / 8);
                a[0] = ts;
                writeBits(ss, sh + bits, a, targetOffset % 8, sb - bits);
                ts = a[0];
                target.setByte(targetOffset / 8, ts);
                off += (sb - bits);

                sourceOffset += (sb - bits);
                targetOffset += (sb - bits);
            }
        }
    }

    // Replaces numBits bits of target[0] at targetOffset (counted from the most significant bit)
    // with the numBits bits of source2 at sourceOffset.
    private static void writeBits(byte source2, int sourceOffset, byte[] target, int targetOffset, int numBits)
    {
        long clearMask = (((255L >>> 8 - targetOffset - numBits) << (32 - numBits & 0x1f)) & 0xFFFFFFFFL)
            >>> 24 + targetOffset;
        long sourceBits = ((((source2 & 0xFFL) >>> 8 - sourceOffset - numBits) << (32 - numBits & 0x1f)) & 0xFFFFFFFFL)
            >>> 24 + targetOffset;
        target[0] = (byte)((target[0] & 0xFFL & ~clearMask) | sourceBits);
    }
}
