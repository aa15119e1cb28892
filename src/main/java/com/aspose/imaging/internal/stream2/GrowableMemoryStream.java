package com.aspose.imaging.internal.stream2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.nio.ByteBuffer;

/**
 * Growable memory stream.
 */
public final class GrowableMemoryStream extends ReadOnlyBufferStream {
    /**
     * The allocation granularity.
     */
    private long allocationGranularity;
    /**
     * The allocated length.
     */
    private long allocatedLength;

    /**
     * Initializes a new instance of the {@link GrowableMemoryStream} class.
     */
    public GrowableMemoryStream() {
        this.setSize(0);
        this.allocatedLength = 0;
        this.setBuffer(null);
        this.allocationGranularity = 1 << 16; // 64k
    }

    /**
     * Initializes a new instance of the {@link GrowableMemoryStream} class.
     * @param allocationGranularity Allocation granularity.
     */
    public GrowableMemoryStream(long allocationGranularity) {
        // The default constructor runs first, so a rejected value never leaves a half-built
        // instance and an accepted one replaces the 64k default.
        this();
        if (allocationGranularity <= 0) {
            throw new ArgumentOutOfRangeException("allocationGranularity", "allocation granularity is less or equals zero.");
        }

        this.allocationGranularity = allocationGranularity;
    }

    /**
     * Gets a value indicating whether the current stream supports writing.
     * @return true if the stream supports writing; otherwise, false.
     */
    @Override
    public boolean canWrite() {
        return true;
    }

    /**
     * Clears data from this stream.
     */
    public final void clear() {
        if (this.getBuffer() != null) {
            this.setBuffer(null);
        }

        this.allocatedLength = 0;
        this.setSize(0);
    }

    /**
     * Sets the length of the current stream.
     * @param newLength The desired length of the current stream in bytes.
     */
    @Override
    public void setLength(long newLength) {
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException("newLength", "length is less than zero.");
        }

        this.setSize(newLength);
        // Rounds the length up to a whole number of granules, e.g. length 70000 with granularity
        // 65536 gives 131072, and length 0 gives 0.
        long newAllocatedLength = ValueConverter.toLong(MathUtils.ceiling((double) newLength / this.allocationGranularity) * this.allocationGranularity);

        ByteBuffer buffer = this.getBuffer();
        // Same granule count as before, so only the buffer limit moves to the new length.
        if (newAllocatedLength == this.allocatedLength) {
            if (buffer != null) {
                buffer.limit((int) newLength);
            }
        } else if (newAllocatedLength == 0) {
            // A zero length drops the buffer entirely, so a later write allocates from scratch.
            this.clear();
        } else {
            this.allocatedLength = newAllocatedLength;
            // A buffer is reallocated only to grow. When the granule count shrinks, the larger
            // buffer is kept and only its limit changes.
            if (this.getBuffer() == null || buffer.capacity() < newAllocatedLength) {
                // Allocate new buffer and move data there
                ByteBuffer newBuffer = ByteBuffer.allocateDirect((int) newAllocatedLength);
                if (buffer != null) {
                    // Copying starts at 0 and runs to the old limit, so the bytes kept are exactly
                    // the old logical length.
                    buffer.position(0);
                    newBuffer.put(buffer);
                }
                // The limit tracks the logical length, and reads and writes rely on the limit
                // never being below it.
                newBuffer.limit((int) newLength);
                this.setBuffer(newBuffer);
            } else {
                this.getBuffer().limit((int) newLength);
            }
        }
    }

    /**
     * Writes a block of bytes to the current stream using data read from a buffer.
     * @param buffer The buffer to read the data from.
     * @param offset The byte offset in buffer at which to begin reading bytes to write to the stream.
     * @param count The number of bytes to be written to the current stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.checkBufferRange(buffer, offset, count);
        if (count == 0) {
            return;
        }
        // A write past the end grows the stream first, so the put below always fits within the
        // limit.
        if (this.getPosition() + count > this.getLength()) {
            this.setLength(this.getPosition() + count);
        }

        // Position is kept in this class and copied onto the shared buffer before each put,
        // because the buffer position is also changed by reads and copies.
        this.getBuffer().position((int) this.getPosition());
        this.getBuffer().put(buffer, offset, count);
        this.setPosition(this.getPosition() + count);
    }

    /**
     * Releases the unmanaged resources used by the Stream and optionally releases the managed resources.
     * @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
     */
    @Override
    protected void dispose(boolean disposing) {
        // Releases the buffer before the base dispose runs. The buffer may be reallocated on a
        // later write.
        this.clear();

        super.dispose(disposing);
    }
}
