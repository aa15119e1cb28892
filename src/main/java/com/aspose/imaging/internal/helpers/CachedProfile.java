package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.callbacks.StreamSource2;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

import static com.aspose.imaging.internal.enums.ValueConverter.isInstance2;
import static com.aspose.imaging.internal.enums.ValueConverter.tryCast;

/**
 * Represents cached stream and provides referencing counting for its consumers.
 */
public final class CachedProfile
        extends Stream
        implements StreamSource2, SyncRootHolder {

    private static final int BUFFER_SIZE = 4096;

    private final Object syncRoot;
    /**
     * Starts at one because the creator holds the first reference. addRef and release change it
     * atomically, and a count of zero or below means unused.
     */
    private final AtomicInteger refCount = new AtomicInteger(1);
    private final boolean ownsStream;
    /**
     * Set only by dispose(boolean), and only once the reference count has dropped to zero or
     * below.
     */
    private boolean disposed;
    private Stream innerStream;

    /**
     * Initializes a new instance of the {@see CachedProfile} class.
     *
     * @param stream The stream.
     */
    public CachedProfile(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        innerStream = stream;
        // Uses the wrapped stream's lock when it exposes one, so wrappers around the same stream
        // synchronize on one object.
        syncRoot = getSyncRootOf(stream, new Object());
        ownsStream = false;
    }

    /**
     * Initializes a new instance of the {@see CachedProfile} class.
     *
     * @param stream     The stream.
     * @param ownsStream If set to <c>true</c>[owns stream].
     */
    public CachedProfile(Stream stream, boolean ownsStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        innerStream = stream;
        syncRoot = getSyncRootOf(stream, new Object());
        this.ownsStream = ownsStream;
    }

    /**
     * Gets the synchronize root of specified stream.
     *
     * @param obj Source stream.
     * @return Synchronization object.
     */
    public static Object getSyncRootOf(Stream obj) {
        // A new Object is made on each call, so a stream without its own sync root gets an
        // unshared lock and two calls do not synchronize with each other.
        return getSyncRootOf(obj, new Object());
    }

    /**
     * Gets the synchronize root from specified stream with fallback.
     *
     * @param obj     Source stream.
     * @param fallback Object to be returned in case when source stream doesn't provide synchronization object.
     * @return Synchronization object.
     */
    public static Object getSyncRootOf(Stream obj, Object fallback) {
        SyncRootHolder holder = tryCast(obj, SyncRootHolder.class);
        return holder != null
                ? holder.getSyncRoot()
                : fallback;
    }

    /**
     * Gets reference count of this object.
     */
    public int getRefCount() {
        return refCount.get();
    }

    @Override
    public Object getSyncRoot() {
        // Reads innerStream on every call, so after reopenFromFile replaces it the result follows
        // the new stream. Otherwise it falls back to the lock chosen at construction.
        return getSyncRootOf(innerStream, syncRoot);
    }

    /**
     * When overridden in a derived class, gets the position within the current stream.
     */
    @Override
    public long getPosition() {
        throwIfDisposed();

        // If the inner stream was disposed underneath this wrapper, it is reopened from its file
        // and the call is repeated through this same method. If it cannot be reopened, the
        // original exception is rethrown. The members below follow the same pattern.
        try {
            return innerStream.getPosition();
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return getPosition();
    }

    /**
     * When overridden in a derived class, sets the position within the current stream.
     */
    @Override
    public void setPosition(long value) {
        throwIfDisposed();

        try {
            innerStream.setPosition(value);
            return;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        setPosition(value);
    }

    /**
     * When overridden in a derived class, gets the length in bytes of the stream.
     */
    @Override
    public long getLength() {
        throwIfDisposed();

        try {
            return innerStream.getLength();
        } catch (ObjectDisposedException e) {
            if (!reopenFromFile()) {
                throw e;
            }
        }

        return getLength();
    }

    /**
     * When overridden in a derived class, sets the length in bytes of the stream.
     */
    @Override
    public void setLength(long value) {
        throwIfDisposed();

        try {
            innerStream.setLength(value);
            return;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        setLength(value);
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the current stream supports reading.
     */
    @Override
    public boolean canRead() {
        throwIfDisposed();

        try {
            return innerStream.canRead();
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return canRead();
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the current stream supports seeking.
     */
    @Override
    public boolean canSeek() {
        throwIfDisposed();

        try {
            return innerStream.canSeek();
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return canSeek();
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the current stream supports writing.
     */
    @Override
    public boolean canWrite() {
        throwIfDisposed();

        try {
            return innerStream.canWrite();
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return canWrite();
    }

    /**
     * @return Returns internal stream or null if stream was closed.
     */
    @Override
    public Stream getStream() {
        return innerStream;
    }

    /**
     * Gets a value indicating whether this instance has been disposed.
     */
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Tries to get synchronous stream form specified stream source.
     *
     * @param source Source to try extract stream from.
     * @param stream Found stream or <c>null</c> otherwise.
     * @return <c>true</c> if stream was found; <c>false</c> otherwise.
     */
    public static boolean tryGetSyncStream(Object source, CachedProfile[] stream) {
        // Unwraps nested StreamContainer objects through their base streams until a CachedProfile
        // is found, and any other type ends the walk. The array needs at least one slot, and slot
        // 0 is set to null when nothing is found.
        while (source != null) {
            if (isInstance2(source, StreamContainer.class)) {
                source = tryCast(source, StreamContainer.class).getBaseStream();
            } else if (isInstance2(source, CachedProfile.class)) {
                stream[0] = (CachedProfile) source;
                return true;
            } else {
                source = null;
            }
        }

        stream[0] = null;
        return false;
    }

    /**
     * Obtains an instance of {@see CachedProfile} for a specified stream.
     *
     * @param stream The stream.
     * @return The synchronized stream.
     */
    public static CachedProfile obtain(Stream stream) {
        CachedProfile r = null;
        Object obj = stream;

        // A CachedProfile found in the container chain is returned without changing its reference
        // count.
        while (obj != null) {
            if (isInstance2(obj, StreamContainer.class)) {
                StreamContainer source = tryCast(obj, StreamContainer.class);
                obj = source.getBaseStream();
            } else if (isInstance2(obj, CachedProfile.class)) {
                r = (CachedProfile) obj;
                obj = null;
            } else {
                obj = null;
            }
        }

        if (r == null) {
            // Otherwise the stream is registered in the shared cache. An existing entry for the
            // same key gains a reference, and a new one starts at one.
            r = StreamUtils.getInstance().loadImage(stream);
        }

        return r;
    }

    /**
     * Increases reference count for the current stream.
     */
    public int addRef() {
        return refCount.incrementAndGet();
    }

    /**
     * Decreases reference count for the current stream.
     */
    public int release() {
        // No lower bound is enforced, so the count can go negative. The shown checks treat zero or
        // below as unused.
        return refCount.decrementAndGet();
    }

    /**
     * Writes the byte array to the current stream and advances the current position within the stream by the number of bytes written.
     *
     * @param buffer An array of bytes. This method copies bytes from the buffer to the current stream.
     */
    public void writeBytes(byte[] buffer) {
        throwIfDisposed();

        try {
            if (buffer == null) {
                throw new ArgumentNullException("bytes");
            }

            innerStream.write(buffer, 0, buffer.length);
            return;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        writeBytes(buffer);
    }

    /**
     * Releases all resources used by the Stream.
     */
    @Override
    public void dispose() {
        dispose(true);
    }

    /**
     * Clears all buffers for this stream and causes any buffered data to be written to the underlying device.
     */
    @Override
    public void flush() {
        throwIfDisposed();

        try {
            innerStream.flush();
            return;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        flush();
    }

    /**
     * Writes the specified byte in stream.
     *
     * @param value Value to write
     */
    @Override
    public void writeByte(byte value) {
        throwIfDisposed();

        try {
            innerStream.writeByte(value);
            return;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        writeByte(value);
    }

    /**
     * Reads a sequence of bytes from the current stream and advances the position within the stream by the number of bytes read.
     *
     * @param buffer An array of bytes. When this method returns, the buffer contains the specified byte array with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @return The total number of bytes read into the buffer. This can be less than the number of bytes requested if that many bytes are not currently available, or zero (0) if the end of the stream has been reached.
     */
    public int readBytes(byte[] buffer) {
        throwIfDisposed();

        try {
            if (buffer == null) {
                throw new ArgumentNullException("bytes");
            }

            return innerStream.read(buffer, 0, buffer.length);
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return readBytes(buffer);
    }

    /**
     * Converts current stream into a byte array.
     *
     * @return that byte array.
     */
    public byte[] toByteArray() {
        throwIfDisposed();
        // The length is narrowed to int. An empty stream throws ArgumentOutOfRangeException,
        // because readRange rejects start position 0 when the length is 0.
        return readRange(0, (int) getLength());
    }

    /**
     * Reads the bytes from specified position of specified length.
     *
     * @param from        Position to read from.
     * @param bytesCount Number of bytes to be read.
     * @return Array of bytes read.
     */
    public byte[] readRange(int from, int bytesCount) {
        throwIfDisposed();

        try {
            if (from >= getLength() || from < 0) {
                throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
            }

            if (bytesCount > getLength()) {
                throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
            }

            // Example: with length 10, from 8 and bytesCount 3 fail here, since 8 + 3 = 11 passes
            // the end.
            if (bytesCount + from > getLength() && bytesCount > 0) {
                throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
            }

            // A non-seekable stream cannot be moved, so it must already sit at from.
            if (!innerStream.canSeek()) {
                if (getPosition() != from) {
                    throw new FrameworkException("Cannot seek to the desired position. The stream does not support seeking.");
                }
            } else {
                setPosition(from);
            }

            byte[] buffer = new byte[bytesCount];
            int index = 0;
            int bufferOffset = 0;

            // Reads in 4096-byte chunks, so 10000 bytes take reads of 4096, 4096 and 1808.
            byte[] readBuffer = new byte[BUFFER_SIZE];
            while (bytesCount > 0) {
                int bytesRead = Math.min(readBuffer.length, bytesCount);
                int count = innerStream.read(readBuffer, 0, bytesRead);
                // Each read must return the full chunk. A short read throws instead of being
                // repeated.
                if (count != bytesRead) {
                    throw new FrameworkException("Copy operation cannot complete. Cannot read " + bytesRead + " bytes.");
                }

                System.arraycopy(readBuffer, bufferOffset, buffer, index, bytesRead);
                bytesCount -= bytesRead;
                index += bytesRead;
            }
            return buffer;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return readRange(from, bytesCount);
    }

    /**
     * Reads a sequence of bytes from the current stream and advances the position within the stream by the number of bytes read.
     *
     * @param buffer A byte array. When this method returns, the buffer contains the specified byte array with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @param offset The zero-based byte offset in buffer at which to begin storing the data read from the current stream.
     * @param count  The maximum number of bytes to be read from the current stream.
     * @return The total number of bytes read into the buffer. This might be less than the number of bytes requested if that number of bytes are not currently available, or zero (0) if the end of the stream has been reached.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        throwIfDisposed();

        try {
            return innerStream.read(buffer, offset, count);
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return read(buffer, offset, count);
    }

    /**
     * Reads a byte from the stream and advances the position within the stream by one byte, or returns -1 if at the end of the stream.
     *
     * @return The unsigned byte cast to an Int32, or -1 if at the end of the stream.
     */
    @Override
    public int readByte() {
        throwIfDisposed();

        try {
            return innerStream.readByte();
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return readByte();
    }

    /**
     * Sets the position within the current stream.
     *
     * @param offset A byte offset relative to the origin parameter.
     * @param origin A value of type System.IO.SeekOrigin indicating the reference point used to obtain the new position.
     * @return The new position within the current stream.
     */
    @Override
    public long seek(long offset, int origin) {
        throwIfDisposed();

        try {
            return innerStream.seek(offset, origin);
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        return seek(offset, origin);
    }

    /**
     * Writes a sequence of bytes to the current stream and advances the current position within this stream by the number of bytes written.
     *
     * @param buffer A byte array. This method copies count bytes from buffer to the current stream.
     * @param offset The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
     * @param count  The number of bytes to be written to the current stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        throwIfDisposed();

        try {
            innerStream.write(buffer, offset, count);
            return;
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        write(buffer, offset, count);
    }

    /**
     * Writes current stream into destination <see cref="destinationStream"/>.
     *
     * @param destinationStream Destination stream.
     */
    public void copyTo(Stream destinationStream) {
        // Copies from the inner stream's current position, not from the start. It copies up to
        // getLength() bytes narrowed to int and stops early at end of stream.
        writeTo(destinationStream, BUFFER_SIZE, (int) getLength());
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // The asynchronous members do not reopen and retry, so an ObjectDisposedException from the
        // inner stream reaches the caller.
        throwIfDisposed();
        return innerStream.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        throwIfDisposed();
        return innerStream.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        throwIfDisposed();
        return innerStream.endRead(asyncResult);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        throwIfDisposed();
        innerStream.endWrite(asyncResult);
    }

    /**
     * Closes the stream.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases itself from the stream cache and, if reference count is zero, drops the internal stream
     * (disposing it when owned).
     */
    protected void closeIfUnused() {
        // First returns this reference to the shared cache, which decrements the count of the
        // entry registered under the inner stream's key. The inner stream is dropped once the
        // count is zero or below, and is disposed only when owned.
        synchronized (getSyncRoot()) {
            StreamUtils.getInstance().setImage(this);
            if (innerStream != null) {
                if (!disposed && refCount.get() <= 0) {
                    if (ownsStream) {
                        innerStream.dispose();
                    }

                    innerStream = null;
                }
            }
        }
    }

    /**
     * Throws {@see ObjectDisposedException} when the current instance is disposed.
     */
    protected void throwIfDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // Disposing a shared instance gives up only one reference. The instance stays usable until
        // the count reaches zero.
        synchronized (getSyncRoot()) {
            if (!disposed) {
                try {
                    if (disposing) {
                        closeIfUnused();
                    }
                } finally {
                    // Set in finally so the flag follows the count even when closeIfUnused throws.
                    disposed = refCount.get() <= 0;
                }
            }
        }
    }

    @Override
    protected void finalize() {
        // Forces the count to one so that the single release inside closeIfUnused can bring it to
        // zero when this instance is the cached entry. The inner stream then goes regardless of
        // outstanding references.
        refCount.set(1);
        // When already disposed, dispose(boolean) does nothing, so this call only matters with
        // disposing set to true.
        dispose(!disposed);
    }

    // Reopens the inner stream from the file of the underlying file stream, if there is one.
    private boolean reopenFromFile() {
        synchronized (syncRoot) {
            boolean result = false;
            CachedProfile[] stream = new CachedProfile[1];
            // This is itself a CachedProfile, so stream[0] is this instance. Reopening works only
            // when the inner stream is a FileStream. Its file is opened again by name and replaces
            // innerStream; otherwise false lets the caller rethrow.
            if (tryGetSyncStream(this, stream)) {
                FileStream baseStream = tryCast(stream[0].innerStream, FileStream.class);
                if (baseStream != null) {
                    innerStream = FileUtils2.open(baseStream.getName(), 3, 1, 1);
                    result = true;
                }
            }

            return result;
        }
    }

    private void writeTo(Stream destinationStream, int bufferSize, int bytesToWrite) {
        throwIfDisposed();

        if (destinationStream == null) {
            throw new ArgumentNullException("destinationStream");
        }

        try {
            // Refuses to copy into the inner stream itself, or into another CachedProfile wrapping
            // the same stream, since source and destination would then be one stream.
            if (destinationStream != innerStream
                    && (!isInstance2(destinationStream, CachedProfile.class)
                    || (isInstance2(destinationStream, CachedProfile.class)
                    && ((CachedProfile) destinationStream).innerStream != innerStream))) {

                if (bufferSize <= 0) {
                    throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
                }

                int bytesRead;
                int bytesReadPerCycle;
                // The buffer never exceeds the bytes requested: copying 100 bytes with buffer size
                // 4096 allocates 100. With nothing to write, the loop does not run.
                byte[] buffer = new byte[MathUtils.min(bufferSize, bytesToWrite)];
                bytesRead = 0;
                // Stops once the requested count is written or a read returns 0 or less at end of
                // stream. bytesRead stays 0, so each read fills the buffer from its start.
                while (bytesToWrite > 0 && (bytesReadPerCycle = innerStream.read(buffer, bytesRead, MathUtils.min(buffer.length, bytesToWrite))) > 0) {
                    destinationStream.write(buffer, 0, bytesReadPerCycle);
                    bytesToWrite -= bytesReadPerCycle;
                }

                return;
            }

            throw new FrameworkException("Saving to the same stream is not allowed.");
        } catch (ObjectDisposedException ex) {
            if (!reopenFromFile()) {
                throw ex;
            }
        }

        writeTo(destinationStream, bufferSize, bytesToWrite);
    }

    /**
     * Represents stream uniqueness key.
     */
    public static class StreamKey {
        public final Stream stream;
        final int hash;
        String sourcePath;

        StreamKey(Stream stream) {
            if (stream == null) {
                throw new ArgumentNullException("stream");
            }

            this.stream = stream;
            // FileStreams are keyed by file name, so two FileStream objects on the same path share
            // one cache entry. Other streams use their own hashCode and equals.
            if (stream instanceof FileStream) {
                sourcePath = ((FileStream) stream).getName();
                hash = sourcePath.hashCode();
            } else {
                hash = stream.hashCode();
            }
        }

        /**
         * Determines whether the specified <see cref="System.Object" />, is equal to this instance.
         *
         * @param obj The <see cref="System.Object" /> to compare with this instance.
         * @return <c>true</c> if the specified <see cref="System.Object" /> is equal to this instance; otherwise, <c>false</c>.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof StreamKey)) {
                return false;
            }

            StreamKey key = (StreamKey) obj;
            // Equal paths make keys equal even for distinct stream objects. In that case the hash
            // also comes from the path, which keeps equals and hashCode consistent.
            return (sourcePath != null
                    && sourcePath.equals(key.sourcePath))
                    || stream.equals(key.stream);
        }

        /**
         * Returns a hash code for this instance.
         *
         * @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.
         */
        @Override
        public int hashCode() {
            return hash;
        }
    }
}
