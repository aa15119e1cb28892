/*
 * Adds per-channel accumulation to the bit unpacker: each unpacked value is added to the channel's
 * previous value modulo 256. decodeInto runs the full unpack with no output, so skipped pixels
 * still update those running values.
 */
package com.aspose.imaging.internal.bitunpackers;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class ByteBufferedBitUnpacker extends BitUnpacker
{
    private final byte[] previousValues;

    public ByteBufferedBitUnpacker(int[] channelBits, double[] channelConversionFunction) {
        super(channelBits, channelConversionFunction);
        this.previousValues = new byte[channelBits.length];
    }

    @Override
    public void reset() {
        for (int i = 0; i < this.previousValues.length; i++) {
            this.previousValues[i] = 0;
        }
        super.reset();
    }

    @Override
    protected int getPreviousValue(int channel) {
        return this.previousValues[channel] & 255;
    }

    @Override
    protected void setPreviousValue(int channel, byte value) {
        this.previousValues[channel] = value;
    }

    @Override
    public void decodeInto(ByteStore byteStore, int offset, int bitOffset, int count) {
        // A fresh offset array is passed, so the caller's offset is not moved; only the stored bit
        // offset and bit buffer advance.
        unpack(null, byteStore, new int[]{offset}, bitOffset, count);
    }
}
