package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.streamadapters.StreamOutputAdapter;
import com.aspose.imaging.internal.streams.StreamWriteRunner;
import com.aspose.imaging.internal.streams2.StreamWriteTask;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/// <summary>
/// Wraps a stream and exposes it relative to a start position.
/// </summary>
public class StreamContainer extends DisposableObject implements SyncRootHolder {
    /// <summary>
    /// The read write bytes count
    /// </summary>
    public static final int READ_WRITE_BYTES_COUNT = 8192;
    /// <summary>
    /// Start position
    /// </summary>
    protected final long startPosition;
    /// <summary>
    /// The underlying stream.
    /// </summary>
    private final Stream baseStream;
    /// <summary>
    /// Whether the stream is disposed when the StreamContainer is disposed.
    /// </summary>
    private boolean disposeStreamOnClose;
    /// <summary>
    /// Object used to synchronize access to the stream.
    /// </summary>
    private final Object syncRoot;
    /// <summary>
    /// True if the input stream was wrapped.
    /// </summary>
    private final boolean isStreamWrapped;

    /// <summary>
    /// Initializes a new instance of the <see cref="StreamContainer" /> class.
    /// </summary>
    /// <param name="stream">The stream.</param>
    public StreamContainer(InputStream stream) {
        // The current position of the stream becomes the start position, so all later positions
        // and lengths are relative to where the stream stood at construction.
        this(Stream.fromJava(stream));
    }

    /**
     * The stream is not disposed when this container is disposed.
     */
    public StreamContainer(Stream stream) {
        this(stream, false);
    }

    public StreamContainer(InputStream stream, boolean disposeStream) {
        this(Stream.fromJava(stream), disposeStream, false);
    }

    public StreamContainer(Stream stream, boolean disposeStream) {
        this(stream, disposeStream, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StreamContainer" /> class.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <param name="disposeStream">Dispose stream on close</param>
    /// <param name="wrap">Whether the <paramref name="stream"/> should be wrapped.</param>
    StreamContainer(Stream stream, boolean disposeStream, boolean wrap) {
        // The null check runs before any member is read, so a null stream fails with
        // ArgumentNullException rather than a null dereference.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        this.disposeStreamOnClose = disposeStream;
        // The start position is read from the caller's stream before wrapping, so it reflects the
        // caller's position even when the wrapper starts elsewhere.
        this.startPosition = stream.getPosition();

        // A stream that already supplies its own sync root is used as is; any other stream goes
        // through StreamUtils, which may return a different wrapper object.
        Stream baseStream = stream instanceof SyncRootHolder ? stream : StreamUtils.getInstance().wrap(stream, wrap, disposeStream);
        this.baseStream = baseStream;
        // Reference inequality records whether a wrapper was created; disposeStream relies on this
        // to release the wrapper when the stream itself is not disposed.
        this.isStreamWrapped = baseStream != stream;
        this.syncRoot = CachedProfile
                .resolveSyncRoot(baseStream, stream);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StreamContainer" /> class.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <param name="startPosition">Start position in current stream.</param>
    /// <param name="disposeStream">Dispose stream on close</param>
    StreamContainer(Stream stream, long startPosition, boolean disposeStream) {
        this(stream, startPosition, disposeStream, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StreamContainer" /> class.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <param name="startPosition">Start position in current stream.</param>
    /// <param name="disposeStream">Dispose stream on close</param>
    /// <param name="wrap">Whether the <paramref name="stream"/> should be wrapped.</param>
    StreamContainer(Stream stream, long startPosition, boolean disposeStream, boolean wrap) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // A zero start is accepted even for an empty stream; any other start must lie strictly
        // inside the stream, so with length 10, start 10 is rejected.
        if (startPosition < 0 || startPosition != 0 && startPosition >= stream.getLength()) {
            throw new ArgumentOutOfRangeException("startPosition");
        }

        this.disposeStreamOnClose = disposeStream;
        this.startPosition = startPosition;
        Stream baseStream = stream instanceof SyncRootHolder ? stream : StreamUtils.getInstance().wrap(stream, wrap, disposeStream);
        this.baseStream = baseStream;
        this.isStreamWrapped = baseStream != stream;
        this.syncRoot = CachedProfile
                .resolveSyncRoot(baseStream, stream);
    }

    /**
     * Returns the stored stream directly, not a copy, and returns null for a null container.
     */
    public static Stream to_Stream(StreamContainer value) {
        Stream retValue = null;
        if (value != null) {
            retValue = value.baseStream;
        }
        return retValue;
    }

    /// <summary>
    /// Returns object to synchronize access to itself.
    /// </summary>
    @Override
    public Object getSyncRoot() {
        verifyNotDisposed();
        // The sync root is resolved again on each call, with the stored root used as the fallback.
        return CachedProfile.resolveSyncRoot(this.getBaseStream(), this.syncRoot);
    }

    /// <summary>
    /// Gets the position.
    /// </summary>
    public long getPosition() {
        verifyNotDisposed();
        // Positions are relative: with start 100 and a base position of 150, this returns 50.
        return this.baseStream.getPosition() - this.startPosition;
    }

    /// <summary>
    /// Sets the position.
    /// </summary>
    public void setPosition(long value) {
        verifyNotDisposed();
        // The start offset is added back, so setPosition(0) lands on the start position rather
        // than on the base stream's zero.
        this.baseStream.setPosition(value + this.startPosition);
    }

    /// <summary>
    /// Returns inner stream.
    /// </summary>
    public InputStream getStream() {
        return com.aspose.imaging.system.io.Stream.toJava(this.getBaseStream());
    }

    /// <summary>
    /// Returns inner stream.
    /// </summary>
    public Stream getBaseStream() {
        verifyNotDisposed();
        return this.baseStream;
    }

    /// <summary>
    /// Detaches the specified stream container.
    /// </summary>
    /// <param name="streamContainer">The stream container.</param>
    public static StreamContainer detach(StreamContainer streamContainer) {
        // A null container yields null rather than an exception.
        if (streamContainer == null) {
            return null;
        }

        // Disposal ownership moves to the new container: this one stops disposing the stream, and
        // the new one disposes it only if this one did.
        boolean dispose = streamContainer.disposeStreamOnClose;
        streamContainer.clearDisposeStreamOnClose();

        // The new container takes the stream's current position as its start, not this container's
        // start position.
        return new StreamContainer(streamContainer.baseStream, dispose);
    }

    private void clearDisposeStreamOnClose() {
        this.disposeStreamOnClose = false;
    }

    /// <summary>
    /// Gets a value indicating whether this instance is stream disposed on close.
    /// </summary>
    public boolean isStreamDisposedOnClose() {
        verifyNotDisposed();
        return this.disposeStreamOnClose;
    }

    public long getLength() {
        verifyNotDisposed();
        // The length is measured from the start position: with a base length of 1000 and start
        // 100, this returns 900.
        return this.baseStream.getLength() - startPosition;
    }

    public void setLength(long value) {
        verifyNotDisposed();
        // The requested length is relative, so the start offset is added before it is passed to
        // the base stream.
        this.baseStream.setLength(value + startPosition);
    }

    public boolean canRead() {
        verifyNotDisposed();
        return this.baseStream.canRead();
    }

    public boolean canSeek() {
        verifyNotDisposed();
        return this.baseStream.canSeek();
    }

    public boolean canWrite() {
        verifyNotDisposed();
        return this.baseStream.canWrite();
    }

    public void flush() {
        verifyNotDisposed();
        this.baseStream.flush();
    }

    public void write(byte[] bytes) {
        verifyNotDisposed();
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        this.baseStream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte b) {
        verifyNotDisposed();
        this.baseStream.writeByte(b);
    }

    public int read(byte[] bytes) {
        verifyNotDisposed();
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        return this.baseStream.read(bytes, 0, bytes.length);
    }

    /// <summary>
    /// Reads the all bytes.
    /// </summary>
    /// <returns>Bytes array</returns>
    public byte[] toBytes() {
        verifyNotDisposed();
        return toBytes(0, getLength());
    }

    /// <summary>
    /// Read bytes from stream.
    /// </summary>
    /// <param name="position">The starting position.</param>
    /// <param name="bytesCount">The bytes count.</param>
    /// <returns>Array of bytes from stream.</returns>
    public byte[] toBytes(long position, long bytesCount) {
        verifyNotDisposed();
        // The position must be inside the relative stream. An empty stream therefore always fails
        // here, even when the count is 0.
        if (position >= getLength() || position < 0) {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        if (bytesCount > getLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        // A zero count skips this range check, so it yields an empty array for any valid position.
        if (bytesCount + position > getLength() && bytesCount > 0) {
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        }

        // When the stream cannot seek, the read can only proceed if the stream already sits at the
        // requested position.
        if (baseStream.canSeek()) {
            setPosition(position);
        } else if (getPosition() != position) {
            throw new FrameworkException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        // The cast to int means the count must fit in a Java array.
        byte[] result = new byte[(int) bytesCount];
        byte[] buffer = new byte[READ_WRITE_BYTES_COUNT];
        int destinationPosition = 0;
        while (bytesCount > 0) {
            int bytesToRead = (int) MathUtils.min(buffer.length, bytesCount);
            int bytesRead = this.baseStream.read(buffer, 0, bytesToRead);
            // A short read is treated as an error, not as end of data, so the result is never
            // partly filled.
            if (bytesRead != bytesToRead) {
                throw new FrameworkException(StringUtils.concat(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.format(bytesToRead), " bytes."}));
            }

            System.arraycopy(buffer, 0, result, destinationPosition, bytesToRead);
            destinationPosition += bytesToRead;
            bytesCount -= bytesToRead;
        }

        return result;
    }

    public int read(byte[] bytes, int offset, int count) {
        verifyNotDisposed();
        return this.baseStream.read(bytes, offset, count);
    }

    public int readByte() {
        verifyNotDisposed();
        return this.baseStream.readByte();
    }

    public long seek(long offset, int origin) {
        verifyNotDisposed();
        // Origin: 0 - begin (relative to the start position), 1 - current, 2 - end.
        switch (origin) {
            case 0:
                this.baseStream.seek(offset + startPosition, 0);
                break;
            case 1:
                this.baseStream.seek(offset, 1);
                break;
            case 2:
                this.baseStream.seek(offset, 2);
                break;
        }

        // The position is returned relative to the start position.
        return getPosition();
    }

    public void seekBegin() {
        verifyNotDisposed();
        this.baseStream.seek(this.startPosition, 0);
    }

    public void write(byte[] bytes, int offset, int count) {
        verifyNotDisposed();
        this.baseStream.write(bytes, offset, count);
    }

    /// <summary>
    /// Saves this <see cref="StreamContainer" /> to specified stream.
    /// </summary>
    /// <param name="destinationStream">The destination stream.</param>
    public void save(OutputStream destinationStream) {
        // An adapter gives access to its inner stream, which is written to directly; any other
        // OutputStream is filled through StreamWriteRunner.
        if (destinationStream instanceof StreamOutputAdapter) {
            this.saveInternal(((com.aspose.imaging.internal.streamadapters.StreamOutputAdapter) destinationStream).getStream());
        } else {
            StreamWriteRunner.writeWith(new StreamWriteTask(destinationStream) {
                                      @Override
                                      public void fill(Stream stream) {
                                          StreamContainer.this.saveInternal(stream);
                                      }
                                  }
            );
        }
    }

    void saveInternal(Stream stream) {
        this.saveInternal(stream, READ_WRITE_BYTES_COUNT, getLength());
    }

    /// <summary>
    /// Saves this <see cref="StreamContainer" /> to specified stream.
    /// </summary>
    /// <param name="destinationStream">The destination stream.</param>
    /// <param name="bufferSize">Size of the buffer.</param>
    public void save(OutputStream destinationStream, int bufferSize) {
        if (destinationStream instanceof StreamOutputAdapter) {
            this.saveInternal(((com.aspose.imaging.internal.streamadapters.StreamOutputAdapter) destinationStream).getStream(), bufferSize);
        } else {
            StreamWriteRunner.writeWith(new StreamWriteTask(destinationStream) {
                                      @Override
                                      public void fill(com.aspose.imaging.system.io.Stream stream) {
                                          StreamContainer.this.saveInternal(stream, bufferSize);
                                      }
                                  }
            );
        }
    }

    void saveInternal(Stream stream, int bufferSize) {
        this.saveInternal(stream, bufferSize, getLength());
    }

    /// <summary>
    /// Saves this <see cref="StreamContainer" /> to specified stream.
    /// </summary>
    /// <param name="destinationStream">The destination stream.</param>
    /// <param name="bufferSize">Size of the buffer.</param>
    /// <param name="numberOfBytesToWrite">The number of bytes to write.</param>
    public void save(OutputStream destinationStream, int bufferSize, long numberOfBytesToWrite) {
        if (destinationStream instanceof StreamOutputAdapter) {
            this.saveInternal(((com.aspose.imaging.internal.streamadapters.StreamOutputAdapter) destinationStream).getStream(), bufferSize, numberOfBytesToWrite);
        } else {
            StreamWriteRunner.writeWith(new StreamWriteTask(destinationStream) {
                                      @Override
                                      public void fill(com.aspose.imaging.system.io.Stream stream) {
                                          StreamContainer.this.saveInternal(stream, bufferSize, numberOfBytesToWrite);
                                      }
                                  }
            );
        }
    }

    void saveInternal(Stream stream, int bufferSize, long numberOfBytesToWrite) {
        verifyNotDisposed();
        if (stream == null) {
            throw new ArgumentNullException("destinationStream");
        }

        // Reading and writing the same stream in one loop would corrupt the data, so this case is
        // rejected.
        if (stream == this.baseStream) {
            throw new FrameworkException("Saving to the same stream is not allowed.");
        }

        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
        }

        // The beforeSave hook runs before any bytes are copied.
        this.beforeSave(stream.toOutputStream());

        // The buffer is no larger than the number of bytes to write: for 100 bytes and a buffer
        // size of 8192, it is 100 bytes long. A non-positive count makes the array size zero or
        // negative.
        byte[] buffer = new byte[(int) MathUtils.min(bufferSize, numberOfBytesToWrite)];
        int bytesRead;
        // Copying starts at the base stream's current position and stops early, without an error,
        // at end of stream.
        while (numberOfBytesToWrite > 0 &&
                (bytesRead = this.baseStream.read(buffer, 0, (int) MathUtils.min(buffer.length, numberOfBytesToWrite))) > 0) {
            stream.write(buffer, 0, bytesRead);
            numberOfBytesToWrite -= bytesRead;
        }
    }

    /// <summary>
    /// Saves this <see cref="StreamContainer" /> to specified path.
    /// </summary>
    /// <param name="filePath">The file path.</param>
    public void save(String filePath) {
        this.save(filePath, READ_WRITE_BYTES_COUNT, getLength());
    }

    /// <summary>
    /// Saves this <see cref="StreamContainer" /> to specified path.
    /// </summary>
    /// <param name="filePath">The file path.</param>
    /// <param name="bufferSize">Size of the buffer.</param>
    public void save(String filePath, int bufferSize) {
        this.save(filePath, bufferSize, getLength());
    }

    /// <summary>
    /// Saves this <see cref="StreamContainer"/> to specified path.
    /// </summary>
    /// <param name="filePath">The file path.</param>
    /// <param name="bufferSize">Size of the buffer.</param>
    /// <param name="numberOfBytesToWrite">The number of bytes to write.</param>
    public void save(String filePath, int bufferSize, long numberOfBytesToWrite) {
        verifyNotDisposed();

        if (filePath == null) {
            throw new ArgumentNullException("filePath");
        }

        // Position 0 of the container is used here, which is the start position in the base
        // stream, so only the container's own bytes are written.
        this.setPosition(0);

        FileStream stream = FileUtils.create(filePath);
        try {
            this.saveInternal(stream, bufferSize, numberOfBytesToWrite);
        } finally {
            // The file stream is disposed even if copying fails.
            stream.dispose();
        }
    }

    /// <summary>
    /// Writes to other stream.
    /// </summary>
    /// <param name="otherStream">Other stream.</param>
    public void writeTo(StreamContainer otherStream) {
        // Writes the bytes that remain after the current relative position.
        writeTo(otherStream, getLength() - getPosition());
    }

    /// <summary>
    /// Writes specified count of bytes to other stream.
    /// </summary>
    /// <param name="otherStream">Other stream.</param>
    /// <param name="bytesCount">Number of bytes to write.</param>
    public void writeTo(StreamContainer otherStream, long bytesCount) {
        // The requested bytes are buffered in memory first, and toBytes reads from the current
        // position. The bytes written are therefore the bytes after the current position.
        Stream stream = new com.aspose.imaging.system.io.MemoryStream(bytesCount > 0 ? this.toBytes(getPosition(), bytesCount) : new byte[0]);
        try {
            byte[] buffer = new byte[READ_WRITE_BYTES_COUNT];
            while (bytesCount > 0) {
                int bytesToRead = (int) MathUtils.min(buffer.length, bytesCount);
                int bytesRead = stream.read(buffer, 0, bytesToRead);
                if (bytesRead != bytesToRead) {
                    throw new FrameworkException(StringUtils.concat(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.format(bytesToRead), " bytes."}));
                }

                bytesCount -= bytesRead;
                otherStream.write(buffer, 0, bytesRead);
            }
        } finally {
            stream.dispose();
        }
    }

    protected void afterStreamDisposed() {
    }

    protected void beforeStreamDisposed() {
    }

    void beforeSaveInternal(Stream stream) {
    }

    protected void beforeSave(OutputStream destinationStream) {
        if (destinationStream instanceof StreamOutputAdapter) {
            this.beforeSaveInternal(((com.aspose.imaging.internal.streamadapters.StreamOutputAdapter) destinationStream).getStream());
        } else {
            StreamWriteRunner.writeWith(new StreamWriteTask(destinationStream) {
                                      @Override
                                      public void fill(com.aspose.imaging.system.io.Stream stream) {
                                          StreamContainer.this.beforeSaveInternal(stream);
                                      }
                                  }
            );
        }
    }

    /**
     * The stream is disposed before the base class releases its resources, and the base class
     * still runs if disposal throws.
     */
    @Override
    protected void releaseManagedResources() {
        try {
            disposeStream();
        } finally {
            super.releaseManagedResources();
        }
    }

    protected void disposeStream() {
        // afterStreamDisposed runs even when disposal is skipped because the stream is still
        // referenced.
        if (this.disposeStreamOnClose == true) {
            beforeStreamDisposed();
            try {
                // A shared wrapped stream that is still referenced is not disposed.
                CachedProfile t = ValueConverter.tryCast(this.baseStream, CachedProfile.class);
                if (t != null && t.isStillReferenced()) {
                    return;
                }

                this.baseStream.dispose();
            } finally {
                afterStreamDisposed();
            }
        } else if (this.isStreamWrapped) {
            CachedProfile[] holder = new CachedProfile[1];
            boolean found = CachedProfile.tryUnwrap(this, holder);
            CachedProfile container = holder[0];
            if (found) {
                StreamUtils.getInstance().release(container);
            }
        }
    }
}
