/*
 * Inverts, in place, every channel of pixels packed at arbitrary bit widths, read from the low end
 * of each byte, so an n-bit channel value v becomes (2^n - 1) - v. decode calls packChannels once
 * per pixel. The bit buffer, its fill count and the in-byte bit position persist in fields between
 * pixels and are cleared by onRowStart.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class ChannelBitsPacker extends ScanlineConverter {

    private final int[] channelBits;

    private int bufferedBitCount;
    private int bitBuffer;
    private int bitPosition3;

    public ChannelBitsPacker(int[] channelBits, int stride, int height, Rectangle sourceRect) {
        super(sumChannelBits(channelBits), stride, height, sourceRect.Clone());

        this.channelBits = channelBits;
    }

    @Override
    protected void decode(int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        for (int iline = 0; iline < lineCount; iline++) {
            int[] srcStrideArray = new int[]{sourceOffset};
            // Each pixel resumes at the bit position the previous pixel left in bitPosition3, and
            // the advanced byte offset returns through the array.
            packChannels(sourceBuffer, srcStrideArray, bitPosition3, 1);
            sourceOffset = srcStrideArray[0];
        }

        destinationIndex[0] += lineCount;
    }

    @Override
    protected void onRowStart() {
        bufferedBitCount = 0;
        bitBuffer = 0;
        bitPosition3 = 0;
    }

    private static int sumChannelBits(int[] channelBits) {
        int result = 0;
        for (int i = 0; i < channelBits.length; i++) {
            result += channelBits[i] & 0xFFFF;
        }
        return result;
    }

    private void packChannels(ByteStore sourceBuffer, int[] srcStrideArray, int bitPosition, int lineCount) {
        int totalBitCount = (int) ((long) lineCount * getBitsPerPixel());
        int bitsCount;
        while (totalBitCount > 0) {
            // read data
            int channelId = 0;
            while (channelId < channelBits.length) {
                bitsCount = channelBits[channelId] & 0xFFFF;
                // read data to buffer
                int index2 = srcStrideArray[0];
                int s1 = bitPosition;

                while (bufferedBitCount < bitsCount) {
                    // Takes only as many bits as the channel still needs or the byte still holds;
                    // for example, a 3-bit channel at bitPosition 6 takes 2 bits now and 1 from
                    // the next byte.
                    int lastBitCount = MathUtils.min((bitsCount - bufferedBitCount), (8 - bitPosition));
                    int bitMask = 0;

                    for (int bit = 0; bit < lastBitCount; bit++) {
                        // This loop builds lastBitCount one-bits. For example, lastBitCount 2
                        // gives 0x3.
                        bitMask = (bitMask << 1) | 1;
                    }
                    int mask = bitMask << bitPosition;
                    bitBuffer <<= lastBitCount;
                    // The mask selects bits from bitPosition upward and the shift moves them down,
                    // so bits read earlier end up higher in bitBuffer.
                    bitBuffer |= ((sourceBuffer.get(srcStrideArray[0]) & 0xFF) & mask) >> bitPosition;
                    lastBitCount = MathUtils.min(lastBitCount, totalBitCount);

                    bufferedBitCount += lastBitCount;
                    totalBitCount -= lastBitCount;
                    bitPosition += lastBitCount;
                    if (bitPosition == 8) {
                        bitPosition = 0;
                        srcStrideArray[0]++;
                    }
                }
                // read data from buffer
                while (bufferedBitCount >= bitsCount) {
                    // Subtracting from the all-ones mask complements the low bitsCount bits of
                    // bitBuffer, which hold this channel: a 3-bit 010 becomes 101.
                    writeBits(sourceBuffer, index2, s1, bitsCount, (1 << bitsCount) - 1 - bitBuffer);
                    channelId++;
                    bufferedBitCount -= bitsCount;
                    s1 += bitsCount;
                    // Whole bytes of the bit offset carry into index2, so the next channel is
                    // written exactly where it was read.
                    if (s1 > 7) {
                        index2 += s1 / 8;
                        s1 %= 8;
                    }

                    if (channelId == channelBits.length) {
                        break;
                    }
                    bitsCount = channelBits[channelId] & 0xFFFF;
                }
            }
        }

        bitPosition3 = bitPosition;
    }

    private void writeBits(ByteStore buffer, int byteOffset, int bitOffset2, int bitCount, int value) {
        int remainingBitCount = bitCount;
        int bitOffset = bitOffset2;
        int byteOffset2 = byteOffset;
        int bitsToPack;
        while (remainingBitCount > 0) {
            bitsToPack = MathUtils.min(remainingBitCount, 8 - bitOffset);
            // Bits are placed from the low end of the byte. At bitOffset 6 with 3 bits, the
            // value's top 2 bits go under mask 0xC0 and its last bit goes under mask 0x01 in the
            // next byte.
            int mask = ((1 << bitsToPack) - 1) << bitOffset;
            byte packedValue = (byte) (((value >> (remainingBitCount - bitsToPack)) & ((1 << bitsToPack) - 1)) & 0xFF);
            byte shiftedByte = (byte) ((packedValue << bitOffset) & 0xFF);
            // Clearing the masked bits before OR-ing leaves the byte's other channels intact.
            buffer.set(byteOffset2, (byte) (buffer.get(byteOffset2) & (((byte) (mask ^ 0xFF)) & 0xFF)));
            buffer.set(byteOffset2, (byte) ((buffer.get(byteOffset2)) | ((byte) (shiftedByte & 0xFF & mask))));

            remainingBitCount -= bitsToPack;
            bitOffset = 0;
            ++byteOffset2;
        }
    }
}
