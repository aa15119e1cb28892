/*
 * Packs variable-length bit codes into a 32-bit buffer filled from the top and passes finished
 * bytes to the marker writer one at a time. After any 0xFF byte, the next byte carries only seven
 * data bits with a zero high bit, so encoded data never looks like a marker. writeBits and
 * writeOnes fill the buffer, emitBytes drains it, and flush pads the last byte with zero bits.
 * writeBlock forwards rows to the sinks given to setChannels, which must be called first.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.support.TraceWriter;

/**
 * Writes bits byte by byte to the JPEG-LS file. Note that JPEG LS
 * uses byte stuffing after a 0xFF byte to distinguish data from markers.
 */
public class BitWriter implements BlockSink {
    /**
     * Pending bits, left-aligned in the low 32 bits of the long; freeBits counts how many of those
     * 32 are still empty.
     */
    private long bitBuffer;
    private int freeBits;
    /**
     * Set when the last byte written was 0xFF, so the next byte takes 7 bits instead of 8.
     */
    private boolean pendingFF;
    private final JpegMarkerWriter output;
    private int byteCount;
    private ChannelSink[] handlers;

    public BitWriter(JpegMarkerWriter Output) {
        this.output = Output;
        this.freeBits = 32;
        this.bitBuffer = 0;
        this.pendingFF = false;
        this.byteCount = 0;
    }

    /**
     * Register a handlers group directed to which this Handler must write the encoded
     * or transformed format
     *
     * @param coderGroup The ChannelSink array of the group.
     */
    @Override
    public void setChannels(ChannelSink[] coderGroup) {
        this.handlers = coderGroup;
    }

    @Override
    public void writeBlock(int index, byte[] data, int pos, int rows, int rs) {
        this.handlers[index].writeRows(data, pos, rows, rs);
    }

    @Override
    public void readBlock(int index, byte[] data, int pos, int rows, int rs) {
    }

    @Override
    public void flush() {
        this.emitBytes();

        // Pads with zeros up to a byte boundary. Example: with freeBits 30, the first emitBytes
        // writes the partial byte and reaches 38, then 38 % 8 = 6 zero bits bring it back to 32.
        if (pendingFF) {
            this.writeBits(0, (freeBits - 1) % 8);
        } else {
            this.writeBits(0, freeBits % 8);
        }

        this.emitBytes();
        TraceWriter.assertTrue(freeBits == 32,
                "The number of free bits must be equal to 32 after all bits in the scan has been encoded.");
    }

    public void writeOnes(int length) {
        this.writeBits((1 << length) - 1, length);
    }

    public void writeBits(int bits, int length) {
        TraceWriter.assertTrue(
                length < 32 && length >= 0,
                "The number of bits must be in range [0, 32).");
        TraceWriter.assertTrue((bits | ((1 << length) - 1)) == ((1 << length) - 1),
                "Not used bits must be set to zero.");

        freeBits -= length;
        // When the code does not fit, its top bits fill the rest of the buffer, emitBytes makes
        // room, and the low bits are shifted in afterwards; the check repeats this while room is
        // still short.
        if (freeBits >= 0) {
            bitBuffer |= ((long) bits & 0xffffffffL) << (freeBits & 0x1f) & 0xffffffffL;
        } else {
            // FreeBits is negative, we can still add (1 <= -FreeBits < length) bits
            bitBuffer |= ((long) bits & 0xffffffffL) >> -freeBits & 0xffffffffL;
            this.emitBytes();

            if (freeBits < 0) {
                // FreeBits is still negative, add remaining bits
                bitBuffer |= ((long) bits & 0xffffffffL) >> -freeBits & 0xffffffffL;
                this.emitBytes();
            }

            TraceWriter.assertTrue(freeBits >= 0, "The number of free bits must be equal to or greater than zero.");
            bitBuffer |= ((long) bits & 0xffffffffL) << (freeBits & 0x1f) & 0xffffffffL;
        }
    }

    public void emitBytes() {
        for (int iByteInBuffer = 0; iByteInBuffer < 4; iByteInBuffer++) {
            if (freeBits >= 32) {
                break;
            }

            final int value;
            if (pendingFF) {
                value = (int)((bitBuffer & 0xffffffffL) >> 25 & 0xffffffffL) & 0xff;
                output.writeByte((byte) value);
                bitBuffer = (bitBuffer & 0xffffffffL) << 7 & 0xffffffffL;
                freeBits += 7;
            } else {
                value = (int)((bitBuffer & 0xffffffffL) >> 24 & 0xffffffffL) & 0xff;
                output.writeByte((byte) value);
                bitBuffer = (bitBuffer & 0xffffffffL) << 8 & 0xffffffffL;
                freeBits += 8;
            }

            pendingFF = ((byte) value & 0xff) == 0xff;
            byteCount++;
        }
    }

    public int getLength() {
        // Counts bytes already emitted plus whole bytes still in the buffer; a partial byte is not
        // counted.
        return byteCount + (32 - freeBits) / 8;
    }
}
