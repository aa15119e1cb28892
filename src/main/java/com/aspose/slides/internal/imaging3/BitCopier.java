/*
 * Copies a run of bits between byte arrays at any bit offsets. copyBits walks the source one
 * byte-bounded piece at a time, and copyBitsChunk writes each piece into one destination byte. A
 * piece that crosses a destination byte boundary is split into two writes.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.ms.System.MathHelper;

public class BitCopier {
    public static void copyBits(byte[] srcBytes, int srcBitOffset, byte[] dstBytes, int dstBitOffset, int bitsCount) {

        int bitsRemaining = bitsCount;

        while (bitsRemaining > 0) {
            int srcBitIndex = srcBitOffset % 8;
            byte srcByte = srcBytes[srcBitOffset / 8];
            // Takes the bits up to the end of the current source byte. For example, srcBitOffset
            // 5, dstBitOffset 2 and bitsCount 10 give 3 bits, which fit at destination bits 2 to
            // 4.
            int srcBitsCount = MathHelper.min(8 - srcBitIndex, bitsRemaining);
            int dstBitIndex = dstBitOffset % 8;
            byte dstByte = dstBytes[dstBitOffset / 8];
            int cpyBitsCount = MathHelper.min(8 - dstBitIndex, srcBitsCount);
            byte[] dstByteBox = new byte[]{dstByte};
            copyBitsChunk(srcByte, srcBitIndex, dstByteBox, dstBitIndex, cpyBitsCount);
            dstByte = dstByteBox[0];
            dstBytes[dstBitOffset / 8] = dstByte;
            dstBitOffset += cpyBitsCount;

            // the source bits did not fit into the destination byte, the rest goes into the next one
            if (srcBitsCount > cpyBitsCount) {
                dstByteBox[0] = dstBytes[dstBitOffset / 8];
                // Continuing the example, the next pass takes 7 source bits, but only 3 fit at
                // destination bit 5, so the other 4 go to bit 0 of the following byte.
                copyBitsChunk(srcByte, srcBitIndex + cpyBitsCount, dstByteBox, dstBitOffset % 8, srcBitsCount - cpyBitsCount);
                dstByte = dstByteBox[0];
                dstBytes[dstBitOffset / 8] = dstByte;
                dstBitOffset += srcBitsCount - cpyBitsCount;
            }

            bitsRemaining -= srcBitsCount;
            srcBitOffset += srcBitsCount;
        }
    }

    // Copies count bits of src starting at srcBitOffset into dst[0] at dstBitOffset (bit 0 is the most significant).
    private static void copyBitsChunk(byte src, int srcBitOffset, byte[] dst, int dstBitOffset, int count) {
        // Clears count bits of dst[0] starting at dstBitOffset, then ORs in the chosen source bits
        // shifted to that position; other bits keep their values.
        dst[0] = (byte) (int) ((dst[0] & 0xff & (~(((255L >> 8 - dstBitOffset - count & 0xffffffffL) << (32 - count & 0x1f) & 0xffffffffL)
                >> 24 + dstBitOffset & 0xffffffffL) & 0xffffffffL & 0xffffffffL) | (((src & 0xff & 0xffffffffL) >> 8 - srcBitOffset - count
                & 0xffffffffL) << (32 - count & 0x1f) & 0xffffffffL) >> 24 + dstBitOffset & 0xffffffffL) & 0xffffffffL);
    }
}
