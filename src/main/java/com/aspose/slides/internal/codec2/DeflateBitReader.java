/*
 * Reads an entropy-coded byte stream bit by bit, most significant bit first, through a 32-bit
 * accumulator. The accumulator is fed from a 40,000-byte window over the source stream. Bytes
 * enter it through a fast four-byte path when no 0xFF lies ahead, or one at a time otherwise. A
 * 0xFF followed by a byte with its top bit set is taken as a marker and stops refilling, while a
 * 0xFF followed by a smaller byte makes that byte add only its low seven bits. Chunk writes are
 * ignored and pipeline writes go to the blocks given to setPipelines, which must be called first.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.imaging3.StreamWrapper;

public class DeflateBitReader implements BitInput {

    private final StreamWrapper source;

    /**
     * Indexed by pipeline id in writeToPipeline, so ids must lie within this array.
     */
    private ByteBlock[] pipelines;
    private byte[] window;
    private int readPos; // Position in the window after the last extracted byte.
    private int writePos; // End of the valid data in the window.
    private long bitAccumulator; // Buffer of valid bits. The next bit to read is bit 31.
    private int bitsAvailable; // Number of valid bits in the buffer data.
    /**
     * Starts at zero, so fast refills stay off until a byte-by-byte refill has located the next
     * 0xFF; a value equal to writePos means none lies ahead.
     */
    private int scanPos; // The first 0xFF byte.

    public DeflateBitReader(StreamWrapper stream) {
        this.source = stream;

        int bufferLen = 10000 * 4;
        this.window = new byte[bufferLen];
        this.readPos = 0;
        this.writePos = 0;
    }

    @Override
    public final void setPipelines(ByteBlock[] pipelines) {
        this.pipelines = pipelines;
    }

    @Override
    public final void writeChunk(int type, byte[] buffer, int offset, int length, int crc) {
        // No op
    }

    @Override
    public final void writeToPipeline(int id, byte[] buffer, int offset, int length, int crc) {
        this.pipelines[id].write(buffer, offset, length, crc);
    }

    @Override
    public final void checkEnd() {
        // Check that the jpeg bit stream ends with padding bits only.

        if ((this.window[this.readPos] & 0xff) != 0xFF) {
            readBit();
            if ((this.window[this.readPos] & 0xff) != 0xFF) {
                throw new ApplicationException2("TooMuchCompressedData");
            }
        }

        if ((this.bitAccumulator & 0xffffffffL) != 0L) {
            throw new ApplicationException2("TooMuchCompressedData");
        }
    }

    public final int getRemaining() {
        // The helper walks back over bytes whose bits are still buffered, so the result counts
        // from the first byte not fully consumed to the end of valid data.
        int rpos = this.unreadByteCount();
        return this.writePos - rpos;
    }

    /**
     * Returns the top length bits of the accumulator as an unsigned value, refilling first when
     * too few are buffered; length must be 1 to 31. With the accumulator at 0xA0000000 and length
     * 3 the result is 5, binary 101.
     */
    public final int readBits(int length) {

        if (this.bitsAvailable < length) {
            this.refill();
            if (this.bitsAvailable < length) {
                throw new ApplicationException2("InvalidCompressedData");
            }
        }

        DebugLog.assertConditionWithMessage(length != 0 && length <= this.bitsAvailable, "Invalid number of bits for reading.");
        DebugLog.assertConditionWithMessage(length < 32, "Invalid number of bits for reading.");

        // Select the bits to return.
        int result = (int) ((this.bitAccumulator & 0xffffffffL) >> (32 - length));
        // Discard the returned bits.
        this.skipBits(length);
        return result;
    }

    /**
     * Tests bit 31 and consumes it; a refill that finds no data at all throws.
     */
    public final boolean readBit() {

        if (this.bitsAvailable <= 0) {
            this.refill();
        }

        // Select the bits to return.
        boolean returnedBit = (this.bitAccumulator & 0xffffffffL & ~0x7FFFFFFFL & 0xffffffffL) != 0;
        // Discard the returned bits.
        this.skipBits(1);
        return returnedBit;
    }

    /**
     * Returns the next eight bits without consuming them.
     */
    public final int peekByte() {
        if (this.bitsAvailable < 8) {
            this.refill();
        }

        return (int) ((this.bitAccumulator & 0xffffffffL) >> (32 - 8));
    }

    /**
     * Runs of up to 15 zeros are measured from the buffered bits in one step and consumed with
     * their terminating one. Longer runs skip 15 zeros and read on bit by bit: for 17 zeros then a
     * one, two more zeros raise the count to 17 and the one ends the loop.
     */
    public final int readVariableLength() {
        // Counts the zero bits before the next one bit.

        int length = this.countLeadingZeros();

        if (length >= 0) {
            this.skipBits((length + 1));
            return length;
        }

        this.skipBits(15);
        length = 15;
        while (!this.readBit()) {
            length++;
        }
        return length;
    }

    public final void skipBits(int bits) {
        this.bitsAvailable -= bits;
        this.bitAccumulator = ((this.bitAccumulator & 0xffffffffL) << (bits & 0x1F)) & 0xffffffffL;
    }

    /**
     * Moves the unread tail to the start of the window and reads more source data behind it, but
     * only when at most 64 unread bytes remain; scanPos is shifted along with the data.
     */
    private void compact() // Data shuffling.
    {
        int validCount = this.writePos - this.readPos;
        if (validCount > 64) {
            return;
        }

        for (int i = 0; i < validCount; i++) {
            this.window[i] = this.window[this.readPos + i];
        }

        this.writePos -= this.readPos;
        this.scanPos -= this.readPos;
        this.readPos = 0;

        int bytesRead = this.source.readRange(this.window, this.writePos, this.window.length - validCount);

        this.writePos += bytesRead;
    }

    private void refill() {
        // At most 24 valid bits leaves room below them for at least one whole byte, since each
        // byte is ORed in under the valid bits.
        DebugLog.assertConditionWithMessage(this.bitsAvailable <= 24, "The number of valid bits should be less than or equal to 24.");

        if (this.fastRefill()) {
            return;
        }

        this.compact();

        // Reads a byte each time.
        do {
            // Stopping with some bits buffered is allowed; an empty accumulator with no data left
            // is an error.
            if (this.readPos >= this.writePos) {
                if (this.bitsAvailable <= 0) {
                    throw new ApplicationException2("InvalidCompressedData");
                }

                return;
            }

            long b1 = this.window[this.readPos] & 0xff;
            // A 0xFF needs its follower to be seen, so a trailing 0xFF stops here until more data
            // arrives.
            if ((b1 & 0xffffffffL) == (long) 0xFF) {
                if (this.readPos == this.writePos - 1) {
                    // The last byte is 0xFF: no more data can be read.
                    if (this.bitsAvailable <= 0) {
                        throw new ApplicationException2("InvalidCompressedData");
                    }

                    return;
                }

                long b2 = this.window[this.readPos + 1] & 0xff;
                if ((b2 & 0xffffffffL & ~0x7f & 0xffffffffL) != 0) {
                    // A marker follows: the coded data ends here.
                    if (this.bitsAvailable <= 0) {
                        throw new ApplicationException2("InvalidCompressedData");
                    }

                    return;
                }
            }

            // The byte lands just below the valid bits: with 5 bits valid it is shifted left by 19
            // into bits 23 to 16.
            this.bitAccumulator |= ((b1 & 0xffffffffL) << ((24 - this.bitsAvailable) & 0x1F));
            this.bitAccumulator &= 0xffffffffL;
            this.readPos++;
            this.bitsAvailable += 8;

            // A 0xFF counts as seven bits, so the next byte is placed one bit higher and its top
            // bit, zero here, overlaps the 0xFF's last bit; that byte thus adds only its low seven
            // bits.
            if ((b1 & 0xffffffffL) == (long) 0xFF) {
                this.bitsAvailable--;
            }
        }
        while (this.bitsAvailable < 24);

        // Checks for 0xFF.
        this.scanPos = this.findNextFF();
    }

    /**
     * Returns the index of the first 0xFF at or after readPos, or writePos when there is none.
     */
    private int findNextFF() {
        int pos;
        for (pos = this.readPos; pos < this.writePos; pos++) {
            if ((this.window[pos] & 0xff) == 0xFF) {
                break;
            }
        }

        return pos;
    }

    /**
     * Returns how many zeros precede the first one bit among the top 16 buffered bits, or -1 if
     * all 16 are zero; nothing is consumed.
     */
    private int countLeadingZeros() {
        if (this.bitsAvailable < 16) {
            this.refill();
        }

        long copy = this.bitAccumulator;
        for (int i = 0; i < 16; i++) {
            if ((copy & 0xffffffffL & ~0x7FFFFFFFL & 0xffffffffL) != 0) {
                return i;
            }

            copy = ((copy & 0xffffffffL) << 1) & 0xffffffffL;
        }

        return -1;
    }

    /**
     * A 0xFF byte accounts for 7 buffered bits and any other byte for 8, as in refill; the walk
     * stops at the first byte whose bits are not all still buffered.
     */
    private int unreadByteCount() {
        int bits = this.bitsAvailable;
        int rpos = this.readPos;

        while (rpos > 0) {
            int prevByte = (this.window[rpos - 1] & 0xff) == 0xFF ? 7 : 8;
            if (bits >= prevByte) {
                bits -= prevByte;
                rpos--;
            } else {
                break;
            }
        }

        return rpos;
    }

    /**
     * Taken only when the four bytes at readPos lie before the next 0xFF. The word is shifted
     * right past the valid bits and ORed in, but only whole bytes are counted: with 5 valid bits
     * three bytes are consumed and 29 bits become valid.
     */
    private boolean fastRefill() {
        if (this.readPos < this.scanPos - 3) {
            long word = (this.readIntBE(this.readPos) & 0xffffffffL);
            long mask = (word >> this.bitsAvailable);
            this.bitAccumulator |= mask;
            this.bitAccumulator &= 0xffffffffL;
            int consumedBytes = (32 - this.bitsAvailable) >> 3;
            this.readPos += consumedBytes;
            this.bitsAvailable += consumedBytes * 8;
            DebugLog.assertConditionWithMessage(this.bitsAvailable >= 24, "Condition validBits >= 24 is violated.");
            return true;
        }

        return false;
    }

    /**
     * Big-endian 32-bit read of four window bytes, returned as an unsigned value.
     */
    private long readIntBE(int offset) {
        return ((
               ((this.window[offset + 0] & 0xff) << 24)
               | ((this.window[offset + 1] & 0xff) << 16)
               | ((this.window[offset + 2] & 0xff) << 8)
               | ((this.window[offset + 3] & 0xff))
        )) & 0xffffffffL;
    }
}
