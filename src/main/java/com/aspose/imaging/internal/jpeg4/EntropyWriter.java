package com.aspose.imaging.internal.jpeg4;

/**
 * Entropy writer class
 */
public class EntropyWriter {
    /**
     * The output data stream
     */
    private final SegmentWriter output;
    /**
     * The bit buffer
     */
    private int bitBuffer;
    /**
     * The bit count
     */
    private int bitCount;

    /**
     * Initializes a new instance of the {@code EntropyWriter} class.
     *
     * @param stream The stream.
     */
    public EntropyWriter(SegmentWriter stream) {
        this.output = stream;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    /**
     * Gets the output.
     *
     * @return The output.
     */
    public SegmentWriter getOutput() {
        return this.output;
    }

    /**
     * Write bits
     *
     * @param dataValue The data.
     * @param countValue The count.
     */
    public void writeBits(int dataValue, int countValue) {
        // A count of zero is rejected, so every call adds at least one bit.
        if (countValue == 0) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Attempt to write 0 bits");
        }

        int data = dataValue;
        int count = this.bitCount;

        // Truncate the data to available bits
        data &= ((1 << countValue) - 1);
        count += countValue;
        // New bits are aligned just below the pending ones in a 24-bit window, and bytes are taken
        // from bits 16 to 23. countValue must keep the total within 24.
        data <<= (24 - count);
        data |= this.bitBuffer;

        while (count >= 8) {
            int c = ((data >> 16) & 0xFF);
            this.writeByte((byte) c);
            // Each 0xFF data byte is followed by 0x00 so that a reader does not take it as a
            // marker.
            if (c == 0xFF) {
                this.writeByte((byte) 0);
            }

            data <<= 8;
            count -= 8;
        }

        this.bitBuffer = data;
        this.bitCount = count;
    }

    /**
     * Write a byte
     *
     * @param data The data.
     */
    public void writeByte(byte data) {
        this.output.writeByte(data);
    }

    /**
     * Flush buffured data to stream
     */
    public void flush() {
        // Pads the last partial byte with 1-bits. Seven bits always complete any pending byte, and
        // any leftover bits are discarded.
        this.writeBits(127, 7);
        this.bitBuffer = 0;
        this.bitCount = 0;
    }
}
