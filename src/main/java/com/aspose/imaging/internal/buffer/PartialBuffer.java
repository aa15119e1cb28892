package com.aspose.imaging.internal.buffer;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Data chunks partial buffer. Will be filled by chunks sequentially.
 */
public final class PartialBuffer {
    private final byte[] data;
    private int position;

    /**
     * Initializes a new instance of the PartialBuffer class.
     *
     * @param size Size of the data int the buffer.
     */
    public PartialBuffer(int size) {
        data = new byte[size];
        position = 0;
    }

    /**
     * Gets the data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Gets a value indicating whether this instance is filled.
     */
    public boolean isFull() {
        return this.position == this.data.length;
    }

    /**
     * Consumes the chunk of data and returns 'true' if the buffer is filled completely.
     *
     * @param size  Size of the chunk in bytes
     * @param input Data input stream.
     * @return 'True' if buffer was filled completely.
     */
    public boolean consumeChunk(int size, DataInput input) {
        // A filled buffer rejects every further chunk, even an empty one.
        if (this.position >= this.data.length) {
            throw new EmfException("Buffer is filled yet.");
        }
        // Size is checked before reading, so an oversized chunk leaves the buffer and the position
        // unchanged.
        if (this.position + size > this.data.length) {
            throw new EmfException("Too much data.");
        }
        // Position advances by the requested size whether or not the input supplied that many
        // bytes.
        input.read(this.data, this.position, size);
        this.position += size;
        return this.position == this.data.length;
    }

    /**
     * Writes the chunk to buffer and returns 'true' if the buffer is filled completely.
     *
     * @param partial The buffer of the data chunk.
     * @return 'True' if buffer was filled completely.
     */
    public boolean writeChunk(byte[] partial) {
        if (partial == null) {
            throw new ArgumentException("The partial can not be null");
        }
        final int size = partial.length;
        // The null check runs first, so a null chunk fails even when the buffer is already full.
        if (this.position >= this.data.length) {
            throw new EmfException("Buffer is filled yet.");
        }
        if (this.position + size > this.data.length) {
            throw new EmfException("Too much data.");
        }
        // Copies the whole chunk at the current position; an empty chunk copies nothing and
        // reports fullness unchanged.
        System.arraycopy(partial, 0, this.data, this.position, partial.length);
        this.position += size;
        return this.position == this.data.length;
    }
}
