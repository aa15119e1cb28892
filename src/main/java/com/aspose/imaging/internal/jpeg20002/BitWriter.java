package com.aspose.imaging.internal.jpeg20002;

import com.aspose.imaging.internal.binaryio.ByteStore;

/**
 * Provides bit-level writing functionality.
 */
public class BitWriter {
    private int start;
    private int limit;
    private int position;
    private long buffer;
    private long bitsLeft;
    private ByteStore output;

    /**
     * Gets the start.
     */
    public final int getStart() {
        return this.start;
    }

    /**
     * Sets the start.
     */
    public final void setStart(int value) {
        this.start = value;
    }

    /**
     * Gets the limit.
     */
    public final int getLimit() {
        return this.limit;
    }

    /**
     * Sets the limit.
     */
    public final void setLimit(int value) {
        this.limit = value;
    }

    /**
     * Gets the position.
     */
    public final int getPosition() {
        return this.position;
    }

    /**
     * Sets the position.
     */
    public final void setPosition(int value) {
        this.position = value;
    }

    /**
     * Gets the buffer.
     */
    public final long getBuffer() {
        return this.buffer;
    }

    /**
     * Sets the buffer.
     */
    public final void setBuffer(long value) {
        this.buffer = value;
    }

    /**
     * Gets the bitsLeft.
     */
    public final long getBitsLeft() {
        return this.bitsLeft;
    }

    /**
     * Sets the bitsLeft.
     */
    public final void setBitsLeft(long value) {
        this.bitsLeft = value;
    }

    /**
     * Gets the output.
     */
    public final ByteStore getOutput() {
        return this.output;
    }

    /**
     * Sets the output.
     */
    public final void setOutput(ByteStore value) {
        this.output = value;
    }

    /**
     * Initializes the bit writer.
     */
    public static void initialize(BitWriter writer, ByteStore output, int start, int length) {
        writer.setStart(start);
        // limit is the last index in the range; fillBuffer stops writing once position reaches it,
        // so at most length - 1 bytes are emitted.
        writer.setLimit((start + length) - 1);
        writer.setPosition(start);
        writer.setOutput(output);
        writer.setBuffer(0);
        // Starting with eight free bits means the first writeBit adds to the buffer without first
        // flushing an empty byte.
        writer.setBitsLeft(8);
    }

    /**
     * Writes bits to the stream.
     */
    public static void writeBits(BitWriter writer, int bits, int count) {
        // Writes count bits from bits, highest first; a count of zero or less writes nothing.
        for (int i = count - 1; (i < count) && (i >= 0); i--) {
            writeBit(writer, (bits >> i) & 1);
        }
    }

    /**
     * Completes the current segment.
     */
    public static boolean finishSegment(BitWriter writer) {
        // Setting bitsLeft to 0 forces the partial byte to be flushed, even when some of its bits
        // are unused.
        writer.setBitsLeft(0);
        if (!fillBuffer(writer)) {
            return false;
        }

        // After a 0xFF byte only seven bits were available; emit one more byte.
        if (writer.getBitsLeft() == 7) {
            writer.setBitsLeft(0);
            return fillBuffer(writer);
        }

        return true;
    }

    /**
     * Gets the total number of bytes written.
     */
    public static int getBytesWritten(BitWriter writer) {
        return writer.getPosition() - writer.getStart();
    }

    private static void writeBit(BitWriter writer, int bit) {
        // Bytes are flushed lazily: a full byte is emitted only when the next bit needs room.
        if (writer.getBitsLeft() == 0) {
            fillBuffer(writer);
        }

        writer.setBitsLeft(writer.getBitsLeft() - 1);

        writer.setBuffer((long) (writer.getBuffer()
                | ((bit << (int) writer.getBitsLeft()) & 0xFFFFFFFFL)));
    }

    private static boolean fillBuffer(BitWriter writer) {
        // Keeps only the last byte written (now in the high half) plus the new empty byte, so
        // 0xFF00 shows that the last byte was 0xFF.
        writer.setBuffer((writer.getBuffer() << 8) & 0xFFFFL);
        writer.setBitsLeft(writer.getBuffer() == 0xFF00 ? 7 : 8);

        // Returns false once the limit is reached; the bit count is updated first, but nothing is
        // stored.
        if (writer.getPosition() >= writer.getLimit()) {
            return false;
        }

        int position = writer.getPosition();
        writer.setPosition(position + 1);
        writer.getOutput().set(position, (byte) (writer.getBuffer() >> 8));

        return true;
    }
}
