package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Writes bits into a byte buffer using a word accumulator.
 */
public class BitWriter extends DisposableObject {

    /** Number of bytes to add when the buffer needs to grow. */
    private static final int CHUNK_SIZE = 1024;

    /** Size of the bit accumulator in bits. */
    private static final int WORD_BITS = 32;

    /** Size of the bit accumulator in bytes. */
    private static final int WORD_BYTES = 4;

    /** Bit accumulator. */
    private long bits;
    /** Output buffer. */
    private ByteBuffer2 storage;
    /** Number of bytes written. */
    private int byteCount;
    /** Number of bits in the accumulator. */
    private int bitCount;

    /**
     * Creates a writer with the given buffer capacity.
     */
    public BitWriter(int capacity, BufferFactory factory) {
        // Capacity is widened to long for the factory.
        storage = factory.create((long) capacity);
        byteCount = 0;
    }

    /**
     * Returns the output buffer.
     */
    public final ByteStore getStorage() {
        return storage;
    }

    /**
     * Writes remaining bits to the buffer.
     */
    public final void flushBits() {
        // Pending bits go out low byte first, which matches the little-endian word layout of
        // flushWord.
        while (bitCount > 0) {
            if (byteCount + 1 > storage.getLength()) {
                growStorage();
            }
            storage.set(byteCount++, (byte) bits);
            bits >>>= 8;
            bitCount -= 8;
        }
        // bitCount can drop below zero after a partial last byte, so it is reset.
        bitCount = 0;
    }

    /**
     * Streams buffered data to the given stream.
     */
    public final void writeTo(Stream stream) {
        storage.readFrom(stream, 0L, byteCount);
    }

    /**
     * Returns the number of bytes written, including pending bits.
     */
    public int getWrittenLength() {
        // Pending bits round up to whole bytes, so 9 pending bits count as 2 bytes.
        return byteCount + (bitCount + 7 >>> 3);
    }

    /**
     * Appends value bits to the accumulator.
     *
     * @param value the value to write.
     * @param bits  number of bits in the value.
     */
    void writeBits(int value, int bits) {
        if (bits > 0) {
            // The flush happens before appending. Fewer than 32 pending bits plus a value of up to
            // 32 bits still fit in the 64-bit accumulator.
            if (bitCount >= 32) {
                flushWord();
            }
            this.bits |= (((long) value) << bitCount);
            bitCount += bits;
        }
    }

    /**
     * Releases the output buffer.
     */
    @Override
    protected void releaseManagedResources() {
        // Nulling the field makes a second release skip the dispose.
        if (storage != null) {
            storage.dispose();
            storage = null;
        }
        super.releaseManagedResources();
    }

    /**
     * Flushes the word accumulator to the buffer.
     */
    private void flushWord() {
        // The buffer grows before the write, so all four bytes fit.
        if (byteCount + WORD_BYTES > storage.getLength()) {
            growStorage();
        }
        ByteConverter.writeLittleEndianInt(storage, (int) bits, byteCount);
        byteCount += WORD_BYTES;
        // Bits above the word just written are kept for the next flush.
        bits >>= WORD_BITS;
        bitCount -= WORD_BITS;
    }

    /**
     * Increases the buffer capacity by one chunk.
     */
    private void growStorage() {
        // Each growth adds CHUNK_SIZE, which is 1024 bytes.
        storage.createAllocation(storage.getAllocatedSize() + CHUNK_SIZE);
    }
}
