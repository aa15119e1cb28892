/*
 * Rewrites, in place, pixels made of channels packed at arbitrary bit widths, read from the high
 * end of each byte. Each channel value is scaled by its factor in channelFunctions, rounded and
 * added to a per-channel byte accumulator, and the 8-bit total can be written back over the
 * channel's own bits. unpackChannels does the bit work: decode runs it once per pixel with writing
 * on, and accumulate runs it with writing off. The bit buffer, its fill count, the in-byte bit
 * position and the accumulators are fields shared across calls and cleared by onRowStart.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.util.Arrays;

public class ChannelBitsConverter extends ScanlineConverter {

    private final int[] channelBits;
    private final double[] channelFunctions;
    /**
     * One running total per channel, wrapping modulo 256 because it is stored as a byte.
     */
    private final byte[] channelAccumulators;

    private int bufferedBitCount;
    private int bitBuffer;
    private int bitPosition2;

    /// <param name="channelBits">Bits that defines range of bit values; defines number of channels.</param>
    /// <param name="channelFunctions">Function for each channel; should correspond to parameter <paramref name="channelBits"/></param>
    /// <param name="stride">Source stride.</param>
    /// <param name="height">Source image height.</param>
    /// <param name="sourceRect">Source image rectangle.</param>


    public ChannelBitsConverter(int[] channelBits, double[] channelFunctions, int stride, int height, Rectangle sourceRect) {
        // The bitsPerPixel given to the base class is the sum of the low 16 bits of each channel
        // width; for example, {5, 6, 5} gives 16.
        super(sumChannelBits(channelBits), stride, height, sourceRect.Clone());

        if (channelBits.length != channelFunctions.length) {
            throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
        }

        this.channelBits = channelBits;
        this.channelFunctions = channelFunctions;
        this.channelAccumulators = new byte[channelBits.length];
    }

    @Override
    protected void decode(int[] destinationIndex, ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        for (int iline = 0; iline < lineCount; iline++) {
            int[] srcStrideArray = new int[]{sourceOffset};
            // Each pixel starts at the bit position saved by the previous call, and the offset,
            // moved past the bytes it consumed, comes back through the one-element array.
            unpackChannels(sourceBuffer, srcStrideArray, bitPosition2, 1, true);
            sourceOffset = srcStrideArray[0];
        }

        destinationIndex[0] += lineCount;
    }

    @Override
    protected void onRowStart() {
        Arrays.fill(channelAccumulators, (byte) 0);
        bufferedBitCount = 0;
        bitBuffer = 0;
        bitPosition2 = 0;
    }

    @Override
    protected void accumulate(ByteStore sourceBuffer, int sourceOffset, int sourceStride, int lineCount) {
        // Runs the unpacking over lineCount pixels with writing off, so only the accumulators and
        // bit state advance; sourceStride is passed as the starting bit position.
        unpackChannels(sourceBuffer, new int[]{sourceOffset}, sourceStride, lineCount, false);
    }

    private static int sumChannelBits(int[] channelBits) {
        int result = 0;
        for (int i = 0; i < channelBits.length; i++) {
            result += channelBits[i] & 0xFFFF;
        }
        return result;
    }

    private void unpackChannels(ByteStore sourceBuffer, int[] srcStrideArray, int bitPosition, int lineCount, boolean accumulateChannelValues) {
        int totalBitCount = (int) ((long) lineCount * getBitsPerPixel());
        int bitsCount;
        // Mask of the bits still unread in the current byte: bitPosition 3 gives (1 << 5) - 1 =
        // 0x1F.
        int lastBitAccumulator = (1 << (8 - bitPosition)) - 1;
        while (totalBitCount > 0) {
            // read data
            int channelId = 0;
            while (channelId < channelBits.length) {
                bitsCount = channelBits[channelId] & 0xFFFF;
                // read data to buffer
                int index2 = srcStrideArray[0];
                // index2 and s1 record where this channel's bits begin, so the result can be
                // written back over them.
                int s1 = bitPosition;

                while (bufferedBitCount < bitsCount) {
                    bitBuffer <<= (8 - bitPosition);
                    bitBuffer |= ((sourceBuffer.get(srcStrideArray[0]) & 0xFF) & lastBitAccumulator);

                    // Example: at bitPosition 0 with 4 bits left, the whole byte is shifted in and
                    // then shifted right by 4, so only its top 4 bits stay and bitPosition becomes
                    // 4.
                    int lastBitCount = MathUtils.min(8 - bitPosition, totalBitCount);
                    if (bitPosition + lastBitCount < 8) {
                        bitBuffer >>= (8 - bitPosition - lastBitCount);
                    }

                    bufferedBitCount += lastBitCount;
                    totalBitCount -= lastBitCount;
                    bitPosition += lastBitCount;

                    if (bitPosition == 8) {
                        lastBitAccumulator = 0xFF;
                        bitPosition = 0;
                        srcStrideArray[0]++;
                    } else {
                        lastBitAccumulator = (1 << (8 - bitPosition)) - 1;
                    }
                }

                // read data from buffer
                while (bufferedBitCount >= bitsCount) {
                    // Channels are taken from the top of the buffer: with widths {2, 2} and
                    // buffered bits 1011, the first channel is 2 and the second is 3.
                    int value = (bitBuffer >> (bufferedBitCount - bitsCount)) & ((1 << bitsCount) - 1);
                    // The scaled value is rounded by adding 0.5 and added to the accumulator; the
                    // byte cast wraps the total modulo 256.
                    byte valueByte = (byte) (ValueConverter.toInt(channelFunctions[channelId] * value + 0.5) + (channelAccumulators[channelId] & 0xFF));
                    channelAccumulators[channelId] = valueByte;

                    if (accumulateChannelValues) {
                        writeBits(sourceBuffer, index2, s1, bitsCount, valueByte & 0xFF);
                    }

                    channelId++;
                    bufferedBitCount -= bitsCount;
                    s1 += bitsCount;
                    // s1 advances as a bit offset and carries whole bytes into index2; for
                    // example, offset 6 plus 4 bits becomes the next byte at bit 2.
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

        bitPosition2 = bitPosition;
    }

    private void writeBits(ByteStore buffer, int byteOffset, int bitOffset2, int bitCount, int value) {
        int remainingBitCount = bitCount;
        int bitOffset = bitOffset2;
        int byteOffset2 = byteOffset;
        int bitsToPack;
        while (remainingBitCount > 0) {

            bitsToPack = MathUtils.min(remainingBitCount, 8 - bitOffset);
            // Bits are placed from the high end of the byte. At bitOffset 6 with 4 bits, the first
            // byte gets the value's top 2 bits under mask 0x03 and the next byte gets its low 2
            // bits under mask 0xC0; only the low bitCount bits of value are stored.
            int mask = ((1 << bitsToPack) - 1) << (8 - bitOffset - bitsToPack);
            byte packedValue = (byte) (((value >> (remainingBitCount - bitsToPack)) & ((1 << bitsToPack) - 1)) & 0xFF);
            byte shiftedByte = (byte) ((packedValue << (8 - bitOffset - bitsToPack)) & 0xFF);
            buffer.set(byteOffset2, (byte) (buffer.get(byteOffset2) & (((byte) (mask ^ 0xFF)) & 0xFF)));
            buffer.set(byteOffset2, (byte) ((buffer.get(byteOffset2)) | ((byte) (shiftedByte & 0xFF & mask))));

            remainingBitCount -= bitsToPack;
            bitOffset = 0;
            ++byteOffset2;
        }
    }
}
