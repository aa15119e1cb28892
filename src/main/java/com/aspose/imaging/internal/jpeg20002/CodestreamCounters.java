package com.aspose.imaging.internal.jpeg20002;

import com.aspose.imaging.internal.binaryio.IntStore;

/**
 * Holds counters and offsets for JPEG2000 codestream processing.
 */
public class CodestreamCounters {
    private long startOffset;
    private long endOffset;
    private long dataOffset;
    private long dataLength;
    private long headerLength;
    private long packetCount;
    /**
     * bytesRead and bytesWritten are tracked separately; no rule linking them to the offsets is
     * enforced here.
     */
    private long bytesRead;
    private long bytesWritten;
    private long sequence;
    private long checksum;
    private long flags;
    private IntStore buffer;
    private int bitCount;

    /**
     * Gets the start offset.
     */
    public long getStartOffset() {
        return this.startOffset;
    }

    /**
     * Sets the start offset.
     */
    public void setStartOffset(long value) {
        this.startOffset = value;
    }

    /**
     * Gets the end offset.
     */
    public long getEndOffset() {
        return this.endOffset;
    }

    /**
     * Sets the end offset.
     */
    public void setEndOffset(long value) {
        this.endOffset = value;
    }

    /**
     * Gets the data offset.
     */
    public long getDataOffset() {
        return this.dataOffset;
    }

    /**
     * Sets the data offset.
     */
    public void setDataOffset(long value) {
        this.dataOffset = value;
    }

    /**
     * Gets the data length.
     */
    public long getDataLength() {
        return this.dataLength;
    }

    /**
     * Sets the data length.
     */
    public void setDataLength(long value) {
        this.dataLength = value;
    }

    /**
     * Gets the header length.
     */
    public long getHeaderLength() {
        return this.headerLength;
    }

    /**
     * Sets the header length.
     */
    public void setHeaderLength(long value) {
        this.headerLength = value;
    }

    /**
     * Gets the packet count.
     */
    public long getPacketCount() {
        return this.packetCount;
    }

    /**
     * Sets the packet count.
     */
    public void setPacketCount(long value) {
        this.packetCount = value;
    }

    /**
     * Gets the bytes read count.
     */
    public long getBytesRead() {
        return this.bytesRead;
    }

    /**
     * Sets the bytes read count.
     */
    public void setBytesRead(long value) {
        this.bytesRead = value;
    }

    /**
     * Gets the bytes written count.
     */
    public long getBytesWritten() {
        return this.bytesWritten;
    }

    /**
     * Sets the bytes written count.
     */
    public void setBytesWritten(long value) {
        this.bytesWritten = value;
    }

    /**
     * Gets the sequence.
     */
    public long getSequence() {
        return this.sequence;
    }

    /**
     * Sets the sequence.
     */
    public void setSequence(long value) {
        this.sequence = value;
    }

    /**
     * Gets the checksum.
     */
    public long getChecksum() {
        return this.checksum;
    }

    /**
     * Sets the checksum.
     */
    public void setChecksum(long value) {
        this.checksum = value;
    }

    /**
     * Gets the flags.
     */
    public long getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     */
    public void setFlags(long value) {
        this.flags = value;
    }

    /**
     * Gets the buffer.
     */
    public IntStore getBuffer() {
        return this.buffer;
    }

    /**
     * Sets the buffer.
     */
    public void setBuffer(IntStore value) {
        this.buffer = value;
    }

    /**
     * Gets the bit count.
     */
    public int getBitCount() {
        return this.bitCount;
    }

    /**
     * Sets the bit count.
     */
    public void setBitCount(int value) {
        this.bitCount = value;
    }
}
