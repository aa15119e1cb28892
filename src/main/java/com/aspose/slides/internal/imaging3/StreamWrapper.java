package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.streams2.BufferedStream;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class StreamWrapper
        extends DisposableFilter
        implements com.aspose.slides.internal.render4.StreamContainer {
    private final Stream2 stream;
    private boolean ownsStream;
    protected final long startPosition;
    private final Object lockObject = new Object();
    /**
     * Static lock shared by every wrapper, so construction and stream-cache acquisition happen one
     * at a time.
     */
    private static Object sharedLock = new Object();

    /**
     * Initializes a new instance of the {@link StreamWrapper} class.
     *
     * @param baseStream The base stream.
     */
    public StreamWrapper(Stream2 baseStream) {
        this(baseStream, false);
    }

    /**
     * Initializes a new instance of the {@link StreamWrapper} class.
     *
     * @param baseStream The base stream.
     * @param ownsStream Specifies whether the current {@link StreamWrapper} owns the stream (to dispose it).
     */
    public StreamWrapper(Stream2 baseStream, boolean ownsStream) {
        this(baseStream, ownsStream, false);
    }

    /**
     * Initializes a new instance of the {@link StreamWrapper} class.
     *
     * @param baseStream        The base stream.
     * @param ownsStream        Specifies whether the current {@link StreamWrapper} owns the stream (to dispose it).
     * @param useSharedBuffered Use shared buffered.
     */
    protected StreamWrapper(Stream2 baseStream, boolean ownsStream, boolean useSharedBuffered) {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (sharedLock) {
            this.ownsStream = ownsStream;
            // Positions and lengths reported by this wrapper are relative to the base stream's
            // position at construction.
            this.startPosition = baseStream.getPosition();
            this.stream = BufferedStream
                    .wrap(TypeChecks.isInstanceOf(baseStream, com.aspose.slides.internal.render4.StreamContainer.class)
                            ? baseStream
                            : SharedStreamCache.getInstance().acquireAndMaybeDispose(baseStream,
                            useSharedBuffered));
        }
    }

    /**
     * Initializes a new instance of the {@link StreamWrapper} class.
     *
     * @param baseStream  The base stream.
     * @param startOffset The offset at which the current wrapper starts.
     * @param ownsStream  Specifies whether the current {@link StreamWrapper} owns the stream (to dispose it).
     */
    public StreamWrapper(Stream2 baseStream, long startOffset, boolean ownsStream) {
        this(baseStream, startOffset, ownsStream, false);

    }

    /**
     * Initializes a new instance of the {@link StreamWrapper} class.
     *
     * @param baseStream        The base stream.
     * @param startOffset       The offset at which the current wrapper starts.
     * @param ownsStream        Specifies whether the current {@link StreamWrapper} owns the stream (to dispose it).
     * @param useSharedBuffered Use shared buffered.
     */
    StreamWrapper(Stream2 baseStream, long startOffset, boolean ownsStream,
                  boolean useSharedBuffered) {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (sharedLock) {
            // A non-zero offset must lie inside the stream; offset 0 is allowed even for an empty
            // stream.
            if (startOffset < 0 || startOffset != 0 && startOffset >= baseStream.getLength()) {
                throw new ArgumentOutOfRangeException("startPosition");
            }

            this.ownsStream = ownsStream;
            this.startPosition = startOffset;
            this.stream = BufferedStream
                    .wrap(TypeChecks.isInstanceOf(baseStream, com.aspose.slides.internal.render4.StreamContainer.class)
                            ? baseStream
                            : SharedStreamCache.getInstance().acquireAndMaybeDispose(baseStream,
                            useSharedBuffered));
        }
    }

    @Override
    public Object copy() {
        checkDisposed();

        // Returns the base stream's sync root when it has one, otherwise this wrapper's own lock,
        // not a copy of the stream.
        return SharedStream.syncRootOrDefault(getBaseStream(), this.lockObject);
    }

    public long getPosition() {
        checkDisposed();

        return stream.getPosition() - startPosition;
    }

    public void setPosition(long value) {
        checkDisposed();

        // The value is relative; the start offset is added to get the absolute position.
        stream.setPosition(value + startPosition);
    }

    public Stream2 getBaseStream() {
        checkDisposed();

        return stream;
    }

    public boolean isOwnsStream() {
        checkDisposed();

        return ownsStream;
    }

    public long getRemainingLength() {
        checkDisposed();

        return stream.getLength() - startPosition;
    }

    public boolean canSeek() {
        checkDisposed();

        return stream.canSeek();
    }


    public void write(byte[] bytes) {
        checkDisposed();

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        this.stream.write(bytes, 0, bytes.length);
    }


    public void writeByte3(byte data) {
        checkDisposed();

        this.stream.writeByte(data);
    }


    public int read(byte[] buffer) {
        checkDisposed();

        if (buffer == null) {
            throw new ArgumentNullException("bytes");
        }

        return stream.read(buffer, 0, buffer.length);
    }


    public byte[] toByteArray() {
        checkDisposed();

        // Relies on the wrapped stream being a BufferedStream.
        return TypeChecks.asType(stream, BufferedStream.class).toByteArray();
    }

    /**
     * Extracts data from the stream.
     *
     * @param startPosition The starting position for data extraction.
     * @param bytesCount    The number of bytes that should be read.
     * @return A byte array of bytesCount bytes length.
     */
    public byte[] readBytes(long startPosition, long bytesCount) {
        checkDisposed();

        // The start must fall inside the remaining length, so a read from an empty stream always
        // throws.
        if (startPosition >= this.getRemainingLength() || startPosition < 0) {
            throw new ArgumentOutOfRangeException("position",
                    "The starting position is out of stream bounds.");
        }

        if (bytesCount > this.getRemainingLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        // Rejects a start plus count that would run past the end. Example: 100 remaining bytes,
        // start 90, count 20 fails.
        if (bytesCount + startPosition > this.getRemainingLength() && bytesCount > 0) {
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        }

        // A stream that cannot seek can only be read from where it already is.
        if (stream.canSeek()) {
            this.setPosition(startPosition);
        } else if (this.getPosition() != startPosition) {
            throw new com.aspose.slides.internal.errors.ApplicationException2(
                    "Cannot seek to the desired position. The stream does not support seeking.");
        }

        long position = 0L;
        byte[] output = new byte[(int) bytesCount];

        final int packageSize = 4096;
        byte[] buffer = new byte[packageSize];

        // Reads in 4096-byte chunks; any short read aborts the whole call rather than returning
        // partial data.
        while (bytesCount > 0) {
            final int cnt = (int) MathHelper.min(buffer.length, bytesCount);
            int readed = this.stream.read(buffer, 0, cnt);
            if (readed != cnt) {
                throw new com.aspose.slides.internal.errors.ApplicationException2(StringUtil
                        .concat("Copy operation cannot complete. Cannot read ",
                                IntegerHelper.toString(cnt), " bytes."));
            }

            System.arraycopy(buffer, 0, output, (int) position, cnt);
            position += cnt;
            bytesCount -= cnt;
        }

        return output;
    }


    public int readRange(byte[] buffer, int offset, int count) {
        checkDisposed();

        return this.stream.read(buffer, offset, count);
    }


    public int readByte() {
        checkDisposed();

        return this.stream.readByte();
    }


    public long seek(long offset, int origin) {
        checkDisposed();

        switch (origin) {
            case 0:
                // Only the begin origin is shifted by the start offset; current and end origins
                // pass straight through, and unknown origins leave the position as it is.
                this.stream.seek(offset + startPosition, 0);
                break;
            case 1:
                this.stream.seek(offset, 1);
                break;
            case 2:
                this.stream.seek(offset, 2);
                break;
        }

        return this.getPosition();
    }


    public void resetPosition() {
        checkDisposed();

        // Goes back to the wrapper's start, not to position 0 of the base stream.
        this.stream.seek(startPosition, 0);
    }


    public void writeRange(byte[] buffer, int offset, int count) {
        checkDisposed();

        this.stream.write(buffer, offset, count);
    }

    public void setOwnsStream(boolean ownsStream) {
        this.ownsStream = ownsStream;
    }

    protected void onDispose() {
    }

    protected void onBeforeDispose() {
    }

    @Override
    protected void dispose3() {
        try {
            // Releasing the stream runs before the base disposal even if it throws.
            disposeInternal();
        } finally {
            super.dispose3();
        }
    }

    protected void disposeInternal() {
        if (ownsStream) {
            onBeforeDispose();
            try {
                SharedStream shared = TypeChecks.asType(stream, SharedStream.class);
                // A shared stream that is already disposed is not disposed again; onDispose still
                // runs.
                if (shared == null || !shared.isDisposed()) {
                    stream.dispose();
                }
            } finally {
                onDispose();
            }
        }
    }
}
