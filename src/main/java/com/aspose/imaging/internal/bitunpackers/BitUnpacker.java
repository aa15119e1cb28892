/*
 * Unpacks pixels whose channels are packed from the most significant bit in runs of any bit width,
 * and scales each raw channel value by a per-channel factor into one byte. A bit buffer, its fill
 * count and the bit offset within the current byte persist across calls, so readRow can be called
 * repeatedly to pull one pixel at a time while the caller's offset array is advanced. reset clears
 * that state. The getPreviousValue/setPreviousValue hooks let a subclass add each result to the
 * channel's prior value; decodeInto in this class only moves the stored bit offset past count
 * pixels without reading.
 */
package com.aspose.imaging.internal.bitunpackers;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IRasterReader;

public class BitUnpacker implements IRasterReader
{
    /**
     * Per-channel widths; only the low 16 bits of each entry are used as the bit count.
     */
    private final int[] channelBits;
    private final double[] channelConversionFunction;
    /**
     * Sum of all channel widths, so unpack reads pixelCount * totalBits bits.
     */
    private int totalBits;
    /**
     * Bits of bitBuffer not yet handed out as channel values; they are the low bitCount bits of
     * the buffer and carry over between calls.
     */
    private int bitCount;
    private int bitBuffer;
    /**
     * Position within the current byte where the next read starts, 0 to 7.
     */
    private int bitOffset;

    public BitUnpacker(int[] channelBits, double[] channelConversionFunction) {
        this.totalBits = 0;
        if (channelBits.length != channelConversionFunction.length) {
            throw new ArgumentException("The channelBits and channelConversionFunction lengths are different.");
        }
        this.channelBits = channelBits;
        this.channelConversionFunction = channelConversionFunction;
        for (int bits : channelBits) {
            this.totalBits += bits & 65535;
        }
    }

    @Override
    public final int[] getCounts() {
        return this.channelBits;
    }

    @Override
    public void reset() {
        this.bitCount = 0;
        this.bitBuffer = 0;
        this.bitOffset = 0;
    }

    @Override
    public final byte[] readRow(ByteStore byteStore, int[] offset) {
        byte[] values = new byte[this.channelBits.length];
        unpack(values, byteStore, offset, this.bitOffset, 1);
        return values;
    }

    @Override
    public void decodeInto(ByteStore byteStore, int offset, int bitOffset, int count) {
        // Example: 3 pixels of 12 bits from bit offset 2 give (36 + 2) % 8 = 6; the byte offset
        // itself is not advanced here.
        this.bitOffset = (int) ((((long) count) * ((long) this.totalBits) + ((long) bitOffset)) % 8);
    }

    protected int getPreviousValue(int channel) {
        return 0;
    }

    protected void setPreviousValue(int channel, byte value) {
    }

    protected final void unpack(byte[] output, ByteStore byteStore, int[] offset, int bitOffset, int pixelCount) {
        // Keeps only the bits at and after bitOffset, e.g. offset 3 gives 0x1F.
        int mask = 255 >> bitOffset;
        int remaining = (int) (((long) pixelCount) * ((long) this.totalBits));
        while (remaining > 0) {
            int channel = 0;
            while (channel < this.channelBits.length) {
                int bits = this.channelBits[channel] & 65535;
                while (this.bitCount < bits) {
                    this.bitBuffer <<= 8 - bitOffset;
                    this.bitBuffer |= byteStore.get(offset[0]) & 255 & mask;
                    // Stops at the pixel's last bit so bits belonging to the next call stay
                    // unread; the right shift below drops them from the buffer.
                    int taken = MathUtils.min(8 - bitOffset, remaining);
                    if (bitOffset + taken < 8) {
                        this.bitBuffer >>= 8 - bitOffset - taken;
                    }
                    this.bitCount += taken;
                    remaining -= taken;
                    bitOffset += taken;
                    if (bitOffset == 8) {
                        bitOffset = 0;
                        mask = 255;
                        offset[0]++;
                        continue;
                    }
                    // The next read from this byte starts at the new bitOffset, so only its lower
                    // 8 - bitOffset bits are kept.
                    mask = (1 << (8 - bitOffset)) - 1;
                }
                // Hands out every channel already fully buffered before more bytes are fetched;
                // the break keeps the update expression from indexing past the last channel.
                for (; this.bitCount >= bits; bits = this.channelBits[channel] & 65535) {
                    // Takes the oldest buffered bits, e.g. bitCount 7 and bits 5 give the top 5 of
                    // the 7.
                    int raw = (this.bitBuffer >> (this.bitCount - bits)) & ((1 << bits) - 1);
                    // The byte cast wraps the result, so when a subclass adds its previous value
                    // the running value stays modulo 256.
                    byte value = (byte) (getPreviousValue(channel) + ValueConverter.toInt((this.channelConversionFunction[channel] * raw) + 0.5d));
                    setPreviousValue(channel, value);
                    if (output != null) {
                        output[channel] = value;
                    }
                    channel++;
                    this.bitCount -= bits;
                    if (channel == this.channelBits.length) {
                        break;
                    }
                }
            }
        }
        this.bitOffset = bitOffset;
    }
}
