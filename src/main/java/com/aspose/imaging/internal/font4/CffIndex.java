package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;

/**
 * Represents an CFF index.
 */
public class CffIndex {
    /**
     * Object offsets
     */
    private final int[] offsets;

    /**
     * Object data
     */
    private final byte[] data;

    /**
     * The object's count.
     */
    private final int count;

    private final CffReader reader;

    private final short offSize;


    /**
     * Initializes a new instance of the {@link CffIndex} class.
     *
     * @param reader The reader.
     */
    public CffIndex(CffReader reader) {
        this.reader = reader;
        count = (this.reader.readUInt16() & 0xffff);
        offSize = this.reader.readOffSize();
        offsets = this.reader.readOffsets(offSize, count + 1);
        // CFF offsets are 1-based, so the last offset minus 1 is the data length, e.g. 1 means
        // empty data.
        int dataLength = offsets[count] - 1;
        long remaining = this.reader.getInput().getStream().getLength()
                - this.reader.getInput().getStream().getPosition();
        // The length is checked against the remaining stream before allocation, so a corrupt
        // offset cannot force a huge read.
        if (dataLength < 0 || dataLength > remaining)
            throw new InvalidOperationException("Invalid CFF index data length.");
        data = this.reader.getInput().readBytes(dataLength);
    }

    public final byte[] getData() {
        return data;
    }
}
