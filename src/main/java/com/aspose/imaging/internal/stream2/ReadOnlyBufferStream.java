package com.aspose.imaging.internal.stream2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.file.SeekOrigin;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.io.Stream;

import java.nio.ByteBuffer;

/**
 * Read only memory pointer-backed stream.
 */
public class ReadOnlyBufferStream extends Stream {
    /**
     * The current position
     */
    private long position;
    /**
     * The buffer.
     */
    private ByteBuffer buffer;
    /**
     * Buffer size.
     */
    private long size;

    /**
     * Initializes a new instance of the {@link ReadOnlyBufferStream} class.
     * @param pointer Pointer to the data.
     * @param length Length of the data.
     */
    public ReadOnlyBufferStream(ByteBuffer pointer, long length) {
        // The buffer is used as given, with no copy, so later changes to its contents show through
        // this stream.
        if (pointer == null) {
            throw new ArgumentNullException("pointer", "memory pointer is not defined.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }

        this.buffer = pointer;
        this.size = length;
    }

    /**
     * Initializes a new instance of the {@link ReadOnlyBufferStream} class.
     */
    protected ReadOnlyBufferStream() {
    }

    /**
     * Gets a value indicating whether the current stream supports reading.
     * @return true if the stream supports reading; otherwise, false.
     */
    @Override
    public boolean canRead() {
        return true;
    }

    /**
     * Gets a value indicating whether the current stream supports seeking.
     * @return true if the stream supports seeking; otherwise, false.
     */
    @Override
    public boolean canSeek() {
        return true;
    }

    /**
     * Gets a value indicating whether the current stream supports writing.
     * @return true if the stream supports writing; otherwise, false.
     */
    @Override
    public boolean canWrite() {
        return false;
    }

    /**
     * Gets the length in bytes of the stream.
     * @return A long value representing the length of the stream in bytes.
     */
    @Override
    public long getLength() {
        return this.size;
    }

    /**
     * A long value representing the position in the stream.
     */
    @Override
    public long getPosition() {
        return this.position;
    }

    /**
     * No bounds check is done here, unlike in seek. A position past the length makes read return
     * 0.
     */
    @Override
    public void setPosition(long value) {
        this.position = value;
    }

    /**
     * Gets the buffer.
     */
    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    /**
     * Sets the buffer.
     */
    protected final void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Source buffer length.
     */
    protected final long getSize() {
        return this.size;
    }

    /**
     * Sets the source buffer length.
     */
    protected final void setSize(long value) {
        this.size = value;
    }

    /**
     * Does nothing.
     */
    @Override
    public void flush() {
        // do nothing
    }

    /**
     * Sets the position within the current stream.
     * @param offset A byte offset relative to the origin parameter.
     * @param origin A value of type SeekOrigin indicating the reference point used to obtain the new position.
     * @return The new position within the current stream.
     */
    @Override
    public long seek(long offset, int origin) {
        long resultPosition;
        switch (origin) {
            case 0: // begin
                resultPosition = offset;
                break;
            case 1: // current
                resultPosition = this.position + offset;
                break;
            case 2: // end
                resultPosition = this.size + offset;
                break;
            default:
                throw new NotSupportedException(StringUtils.format("specified seek origin type is not supported: {0}", new Object[]{EnumExtensions.toString(SeekOrigin.class, origin)}));
        }

        // The end position itself is accepted, so seeking to the length is allowed, also on an
        // empty stream.
        if (resultPosition < 0 || resultPosition > this.size) {
            throw new ArgumentOutOfRangeException("offset", "offset and origin do not specify a valid section in stream.");
        }

        this.position = resultPosition;
        return this.position;
    }

    /**
     * Sets the length of the current stream.
     * @param value The desired length of the current stream in bytes.
     */
    @Override
    public void setLength(long value) {
        throw new NotSupportedException("set stream length operation is not supported for readonly stream.");
    }

    /**
     * Reads a block of bytes from the stream and writes the data in a given buffer.
     * @param buffer When this method returns, contains the specified byte buffer with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @param offset The byte offset in buffer at which to begin storing the data read from the current stream.
     * @param count The maximum number of bytes to be read from the current stream.
     * @return The total number of bytes read into the buffer.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        this.checkBufferRange(buffer, offset, count);
        // Clamps to the bytes left. At or past the end this is 0 or less, and read returns 0.
        long available = MathUtils.min(count, this.size - this.position);
        if (available <= 0) {
            return 0;
        }

        // The shared buffer position is overwritten on every read, so its previous value carries
        // no meaning between calls.
        this.buffer.position((int) this.position);
        this.buffer.get(buffer, offset, (int) available);
        this.position += available;
        return (int) available;
    }

    /**
     * Writes a block of bytes to the stream using data from a buffer.
     * @param buffer A byte array. This method copies count bytes from buffer to the current stream.
     * @param offset The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
     * @param count The number of bytes to be written to the current stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("write operation is not supported for readonly stream.");
    }

    /**
     * Copies whole stream to the memory.
     * @param destMemory Destination memory.
     */
    public void copyAllTo(ByteBuffer destMemory) {
        this.copyTo(destMemory, 0);
    }

    /**
     * Copies stream to the memory.
     * @param destMemory Destination memory.
     * @param startPosition Start position.
     */
    public void copyTo(ByteBuffer destMemory, long startPosition) {
        this.copyRange(destMemory, startPosition, this.size - startPosition);
    }

    /**
     * Copies stream to the memory.
     * @param destMemory Destination memory.
     * @param startPosition Start position.
     * @param length Length.
     */
    public void copyRange(ByteBuffer destMemory, long startPosition, long length) {
        if (destMemory == null) {
            throw new ArgumentNullException("destMemory", "destination memory pointer is not defined.");
        }
        // A start equal to the length is rejected, so copying from an empty stream throws even
        // with length 0.
        if (startPosition < 0 || startPosition >= this.size) {
            throw new ArgumentOutOfRangeException("startPosition", "start position is outside the range of valid indexes for stream.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }

        if (startPosition + length > this.size) {
            throw new ArgumentOutOfRangeException("startPosition", "start position and stream do not specify a valid section in stream.");
        }

        // The slice starts at startPosition and is limited to length bytes. Only the destination
        // position advances, and the source position is left at startPosition.
        this.buffer.position((int) startPosition);
        ByteBuffer buf = this.buffer.slice();
        buf.limit((int) length);
        destMemory.put(buf);
    }

    /**
     * Validates that offset and count specify a valid section of the buffer.
     */
    protected final void checkBufferRange(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer", "buffer is null.");
        }

        // An offset equal to the array length is rejected even when count is 0, so an empty array
        // always throws.
        if (offset < 0 || offset >= buffer.length) {
            throw new ArgumentOutOfRangeException("offset", "offset is outside the range of valid indexes for buffer.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        // Checked in int arithmetic, so offset plus count beyond the int range wraps to a negative
        // value and passes.
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException("offset", "offset and count do not specify a valid section in buffer.");
        }
    }

}
