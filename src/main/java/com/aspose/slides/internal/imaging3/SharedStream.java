/*
 * Reference-counted stream wrapper that forwards each operation to an inner stream while keeping
 * its own copy of the position. When the inner stream throws ObjectDisposedException, the call
 * tries to reopen the underlying file by name, restores the saved position and retries. Disposal
 * goes through the shared cache singleton and closes the inner stream only once the count drops to
 * zero. Locking uses the sync root of the inner stream when it provides one. The nested key type
 * identifies streams for that cache.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.EqualityComparer;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ObjectDisposedException;
import com.aspose.slides.internal.render4.SyncRootProvider;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.FileStream2;
import com.aspose.slides.internal.streams.FileStreamFactory;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.AsyncCallback;
import com.aspose.slides.ms.System.IAsyncResult;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class SharedStream extends Stream2 implements SyncRootProvider {
    private Stream2 stream;
    /**
     * Last position seen or moved to through this wrapper; tryRecoverStream seeks a reopened
     * stream back to it, so the reads, writes and seeks below keep it up to date.
     */
    private long position;
    private boolean disposed;
    private final Object lock = new Object();
    /**
     * Starts at 1 in the constructor; addRef and release only change the count, while dispose and
     * releaseFromCache compare it against zero.
     */
    private AtomicInteger refCount;

    public SharedStream(Stream2 stream) {
        refCount = new AtomicInteger(1);
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        // A stream that cannot seek starts with a saved position of 0.
        position = stream.canSeek() ? stream.getPosition() : 0;
    }

    public final int getRefCount() {
        return refCount.get();
    }

    @Override
    public final Object getSyncRoot() {
        // When the inner stream is itself a sync root provider, its root is used, so a chain of
        // wrappers shares one lock; otherwise the private lock object is used.
        return syncRootOrDefault(stream, lock);
    }

    @Override
    public long getPosition() {
        checkNotDisposed();
        try {
            long result = 0;
            result = stream.getPosition();
            position = result;
            return result;
        } catch (ObjectDisposedException e) {
            // If the inner stream was disposed, recovery reopens the file and the getter is called
            // again; if recovery fails, the original exception is rethrown. The synchronous
            // forwarding members below follow the same pattern.
            if (!tryRecoverStream())
                throw e;

            return getPosition();
        }
    }

    @Override
    public void setPosition(long value) {
        checkNotDisposed();
        try {
            stream.setPosition(value);
            position = value;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;
            setPosition(value);
        }
    }

    @Override
    public long getLength() {
        checkNotDisposed();
        try {
            long result = 0;
            result = stream.getLength();
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return getLength();
        }
    }

    @Override
    public boolean canRead() {
        checkNotDisposed();
        try {
            boolean result = false;
            result = stream.canRead();
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return canRead();
        }
    }

    @Override
    public boolean canSeek() {
        checkNotDisposed();
        try {
            boolean result = false;
            result = stream.canSeek();
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return canSeek();
        }
    }

    @Override
    public boolean canWrite() {
        checkNotDisposed();
        try {
            boolean result = false;
            result = stream.canWrite();
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return canWrite();
        }
    }

    public Stream2 getStream() {
        return stream;
    }

    public final boolean isDisposed() {
        return disposed;
    }

    public int addRef() {
        return refCount.incrementAndGet();
    }

    public int release() {
        return refCount.decrementAndGet();
    }

    public static Object syncRootOf(Stream2 stream) {
        // For a stream without a sync root of its own, this returns a fresh object on every call,
        // so two calls do not share a lock.
        return syncRootOrDefault(stream, new Object());
    }

    public static Object syncRootOrDefault(Stream2 stream, Object defaultStream) {
        SyncRootProvider streamWrapper = TypeChecks.as(stream, SyncRootProvider.class);
        return streamWrapper != null ? streamWrapper.getSyncRoot() : defaultStream;
    }

    @Override
    public final void dispose() {
        dispose(true);
    }

    @Override
    public void flush() {
        checkNotDisposed();
        try {
            stream.flush();
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            flush();
        }
    }

    @Override
    public void writeByte(byte value) {
        checkNotDisposed();
        try {
            stream.writeByte(value);
            position++;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            writeByte(value);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        try {
            int result = 0;
            result = stream.read(buffer, offset, count);
            // A read of 0 bytes, as at end of stream, leaves the position unchanged.
            if (result > 0) position += result;
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return read(buffer, offset, count);
        }
    }

    @Override
    public int readByte() {
        checkNotDisposed();
        try {
            int result = 0;
            result = stream.readByte();
            // Only a non-negative result, a byte value, advances the position.
            if (result >= 0) position++;
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return readByte();
        }
    }

    @Override
    public long seek(long offset, int origin) {
        checkNotDisposed();
        try {
            long result = 0;
            result = stream.seek(offset, origin);
            position = result;
            return result;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            return seek(offset, origin);
        }
    }

    @Override
    public void setLength(long value) {
        checkNotDisposed();
        try {
            stream.setLength(value);
            // Shrinking the stream below the saved position clamps it: position 100 with a new
            // length of 40 becomes 40.
            if (position > value) position = value;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            setLength(value);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        try {
            stream.write(buffer, offset, count);
            // The position advances by the requested count, not by a value from the inner stream.
            position += count;
        } catch (ObjectDisposedException e) {
            if (!tryRecoverStream())
                throw e;

            write(buffer, offset, count);
        }
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        checkNotDisposed();
        // Asynchronous calls are passed straight through, with no recovery and no update of the
        // saved position.
        return stream.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        checkNotDisposed();
        return stream.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        checkNotDisposed();
        return stream.endRead(asyncResult);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        checkNotDisposed();
        stream.endWrite(asyncResult);
    }

    @Override
    public void close() {
        // Once disposed, close throws ObjectDisposedException instead of doing nothing.
        checkNotDisposed();
        dispose();
    }

    /**
     * Walks base streams through StreamWrapper and BufferedStream layers until a SharedStream
     * turns up; it goes into slot 0 of the array and true is returned. Any other type, or a null
     * base, ends the search with slot 0 set to null. Passing a SharedStream returns it at once.
     */
    public static boolean findSharedStream(Object stream, SharedStream[] sharedStream) {
        while (stream != null) {
            if (TypeChecks.is(stream, StreamWrapper.class)) {
                stream = TypeChecks.as(stream, StreamWrapper.class).getBaseStream();
                continue;
            }
            if (TypeChecks.is(stream, com.aspose.slides.internal.streams2.BufferedStream.class)) {
                stream = TypeChecks.as(stream, com.aspose.slides.internal.streams2.BufferedStream.class).getBaseStream();
                continue;
            }
            if (TypeChecks.is(stream, SharedStream.class)) {
                sharedStream[0] = (SharedStream) stream;
                return true;
            }
            stream = null;
        }
        sharedStream[0] = null;
        return false;
    }

    private boolean tryRecoverStream() {
        boolean result = false;
        // Recovery runs under the sync root, so two recoveries on the same root cannot interleave.
        synchronized (getSyncRoot()) {
            SharedStream[] sharedStream = new SharedStream[1];
            // Called with this, so the search returns this object at once; the branches below
            // inspect this wrapper's own inner stream.
            if (findSharedStream(this, sharedStream)) {
                // Direct case: the inner stream is a file stream, so it is reopened by its file
                // name and the new stream replaces it.
                FileStream2 fs = TypeChecks.as(sharedStream[0].getStream(), FileStream2.class);
                if (fs != null) {
                    /* Reopen the file behind the closed stream */
                    stream = FileStreamFactory.open(fs.getFileName(), 3, 1, 1);
                    result = true;
                } else {
                    // Buffered case: the buffer layer is searched for a nested SharedStream, and
                    // that one's file stream is reopened, as in this, then BufferedStream, then
                    // SharedStream, then file stream. The reopened file stream then replaces the
                    // whole buffered chain.
                    if (TypeChecks.is(sharedStream[0].getStream(), com.aspose.slides.internal.streams2.BufferedStream.class)) {
                        if (findSharedStream(sharedStream[0].getStream(), sharedStream)) {
                            fs = TypeChecks.as(sharedStream[0].getStream(), FileStream2.class);
                            if (fs != null) {
                                /* Reopen the file behind the closed stream */
                                stream = FileStreamFactory.open(fs.getFileName(), 3, 1, 1);
                                result = true;
                            }
                        }
                    }
                }
            }
            // The saved position is applied only after a reopen, so the retried call continues
            // where the closed stream stopped.
            if (result) stream.setPosition(position);
        }
        return result;
    }

    /**
     * Hands this wrapper back to the cache, which drops one reference; the inner stream is
     * disposed and cleared only when the count is then zero or below.
     */
    protected void releaseFromCache() {
        synchronized (getSyncRoot()) {
            SharedStreamCache.getInstance().release(this);
            if (stream != null && !isDisposed() && refCount.get() <= 0) {
                stream.dispose();
                stream = null;
            }
        }
    }

    protected void onDisposing() {
    }

    protected final void checkNotDisposed() {
        if (isDisposed()) {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        synchronized (getSyncRoot()) {
            if (!disposed) {
                try {
                    onDisposing();
                    if (disposing) {
                        releaseFromCache();
                    }
                } finally {
                    // disposed becomes true only when no references remain. After two acquires the
                    // count is 2; the first dispose brings it to 1 and the wrapper stays usable.
                    // The second brings it to 0, closes the inner stream and marks the wrapper
                    // disposed.
                    disposed = refCount.get() <= 0;
                }
            }
        }
    }

    /**
     * Cache key for a stream. File streams are keyed by file name, so two file streams on the same
     * name match; other streams fall back to the stream's own equality, and hashCode follows the
     * same choice.
     */
    static class StreamKey extends EqualityComparer implements IEquatable<StreamKey> {
        private final Stream2 stream;

        private String key;

        public StreamKey(Stream2 stream) {
            if (stream == null)
                throw new ArgumentNullException("stream");

            this.stream = stream;
            FileStream2 fs = TypeChecks.as(stream, FileStream2.class);
            if (fs != null) {
                key = fs.getFileName();
            }
        }

        public final boolean equalsKey(StreamKey other) {
            if (other == null) {
                return false;
            }
            // If either side has no file name, equality falls back to comparing the streams
            // themselves.
            if (StringUtil.isNullOrEmpty(key) || StringUtil.isNullOrEmpty(other.key)) {
                return stream.equals(other.stream);
            }
            return StringUtil.stringsEqual(key, other.key);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            StreamKey other = TypeChecks.as(obj, StreamKey.class);
            if (other == null) {
                return false;
            }
            return equalsKey(other);
        }

        @Override
        public int hashCode() {
            if (!StringUtil.isNullOrEmpty(key)) {
                return key.hashCode();
            }
            return stream.hashCode();
        }

        public int hashKey(StreamKey obj) {
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        public boolean keysEqual(StreamKey x, StreamKey y) {
            if (x == null) {
                return (y == null);
            }
            return x.equalsKey(y);
        }

        @Override
        public boolean equalsT(Object x, Object y) {
            return keysEqual((StreamKey) x, (StreamKey) y);
        }

        @Override
        public int hashCodeT(Object obj) {
            return hashKey((StreamKey) obj);
        }
    }

}
