package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.DirectoryNotFoundException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Process-wide registry of cached streams. All state is static, so the settings and limits apply
 * to every caller. The shared list has no synchronization.
 */
public class StreamCache {
    /**
     * Memory and disk usage are computed by summing this list, so every stream must be added on
     * allocation and removed on dispose.
     */
    private final static List<CachedStream> cachedStreams = new List<CachedStream>();

    /// <summary>
    /// Gets or sets a value indicating whether [spill enabled].
    /// </summary>
    /// <value><c>true</c> if [spill enabled]; otherwise, <c>false</c>.</value>
    private static boolean spillEnabled;

    public static boolean getSpillEnabled() {
        return spillEnabled;
    }

    public static void setSpillEnabled(boolean value) {
        spillEnabled = value;
    }

    /**
     * Gets or sets the temporary directory.
     * <c>null</c> is not allowed and the directory must exist.
     *
     * @value TThe path reference to a directory used to storing temporary files.
     */
    private static String tempDirectory = PathResolver.getTempPath();

    public static String getTempDirectory() {
        return tempDirectory;
    }

    /**
     * Null and nonexistent directories are rejected before assignment, so tempDirectory always
     * names an existing directory when set through this method.
     */
    public static void setTempDirectory(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (!DirectoryUtils.exists(value)) {
            throw new DirectoryNotFoundException(StringUtils.format("The specified directory '{0}' does not exist.", new Object[]{value}));
        }

        tempDirectory = value;
    }

    /**
     * Gets the memory usage.
     *
     * @value Amount of data would be stored in-memory in bytes.
     */
    public static long getMemoryUsage() {
        long memoryUsed = 0;
        for (CachedStream cachedStream : cachedStreams) {
            if (cachedStream.getMode() == CacheLocation.inMemory) {
                memoryUsed += cachedStream.getStoredLength();
            }
        }

        return memoryUsed;
    }

    /**
     * Gets the disk usage.
     *
     * @value Total number of bytes stored on the disk at the moment.
     */
    public static long getDiskUsage() {
        long diskUsed = 0;
        for (CachedStream cachedStream : cachedStreams) {
            if (cachedStream.getMode() == CacheLocation.onDisk) {
                diskUsed += cachedStream.getStoredLength();
            }
        }

        return diskUsed;
    }

    /**
     * Gets or sets maximum memory that can be allocated for storing streams in memory by the cache,
     * this applies only to streams the uses the cache.
     * Setting the value to <code>0</code> will cause the cache to allocate as much as is available.
     *
     * @value The memory limit.
     */
    private static int maxMemory;

    public static int getMaxMemory() {
        return maxMemory;
    }

    /**
     * Zero means no limit. Limits are compared with long sums, so an int cap allows at most about
     * 2 GB.
     */
    public static void setMaxMemory(int value) {
        maxMemory = value;
    }

    /**
     * Gets or sets maximum disk that can be allocated for storing streams in disk by the cache,
     * this applies only to streams the uses the cache.
     * Setting the value to <code>0</code> will cause the cache to allocate as much as is available.
     *
     * @value The disk limit.
     */
    private static int maxDisk;

    public static int getMaxDisk() {
        return maxDisk;
    }

    public static void setMaxDisk(int value) {
        maxDisk = value;
    }

    /**
     * Gets or sets a value indicating cache type.
     *
     * @value Describes how cache is required to operate.
     */
    private static int cacheMode;

    public static int getCacheMode() {
        return cacheMode;
    }

    public static void setCacheMode(int value) {
        cacheMode = value;
    }

    /**
     * Resets properties of the StreamCache class to their default values.
     */
    public static void reset() {
        // Zero limits mean unlimited, and spilling is disabled by default.
        maxMemory = 0;
        maxDisk = 0;
        cacheMode = CacheMode.auto;
        tempDirectory = PathResolver.getTempPath();
        spillEnabled = false;
    }

    /**
     * Allocates the specified number of bytes.
     *
     * @param numberOfBytes The number of bytes.
     * @return Storage which has been allocated.
     */
    public static SubStream allocate(long numberOfBytes) {
        CachedStream result = null;
        Stream substream = null;
        // The memory attempt runs only in auto and memory-only modes. In auto mode, exceeding the
        // limit or a failed allocation falls through to disk.
        if (cacheMode == CacheMode.cacheInMemoryOnly || cacheMode == CacheMode.auto) {
            //Should cache in-memory?
            if (maxMemory != 0 && getMemoryUsage() + numberOfBytes > maxMemory) {
                if (cacheMode == CacheMode.cacheInMemoryOnly) {
                    //Allocation is not going to be accepted.
                    throw new OutOfMemoryException(StringUtils.format("Cannot allocate {0} bytes in-memory as upper limit has reached.",
                            new Object[]{Long.valueOf(numberOfBytes)}));
                }
            } else {
                try {
                    // The stream is added to the tracking list only after setLength succeeds, so a
                    // failed allocation is never counted in memory usage.
                    result = new CachedStream(new MemoryStream(), CacheLocation.inMemory);
                    result.setLength(numberOfBytes);
                    cachedStreams.addItem(result);
                } catch (RuntimeException ex) {
                    // Dispose also removes the stream from the tracking list, which is harmless
                    // when it was never added.
                    if (result != null) {
                        result.dispose();
                        result = null;
                    }

                    if (cacheMode == CacheMode.cacheInMemoryOnly) {
                        //Only result is acceptable, raise exception
                        throw ex;
                    }
                }
            }
        }

        // Disk is used in disk-only mode, or in auto mode when the memory path left result null.
        // In memory-only mode a null result reaches SubStream unchanged.
        if (result == null && (cacheMode == CacheMode.cacheOnDiskOnly || cacheMode == CacheMode.auto)) {
            //Should cache on disk or we could not cache in memory?
            substream = allocateOnDisk(numberOfBytes);
            try {
                result = new CachedStream(substream, CacheLocation.onDisk);
                cachedStreams.addItem(result);
            } catch (RuntimeException ex) {
                if (result != null) {
                    result.dispose();
                }

                // The disk file stream was created outside the CachedStream, so it is disposed
                // explicitly on failure.
                substream.dispose();
                throw ex;
            }
        }

        // The second argument is passed as true; what it controls is defined by SubStream.
        return new SubStream(result, true);
    }

    private static Stream allocateOnDisk(final long numberOfBytes) {
        Stream stream = null;
        //Check disk usage.
        if (maxDisk != 0 && getDiskUsage() + numberOfBytes > maxDisk) {
            throw new
            OutOfMemoryException(StringUtils.format("Cannot allocate {0} bytes on disk as upper limit has reached.",
                    new Object[]{Long.valueOf(numberOfBytes)}));
        }

        try {
            // New GUID names are tried until one does not collide with an existing file. The check
            // and the create are separate steps.
            while (true) {
                //Should cache to disk.
                final String file = PathResolver.combine(tempDirectory,
                        StringUtils.concat(new String[]{Guid.newGuid().toString(), ".tmp"}));
                if (!FileUtils2.exists(file)) {
                    stream = FileUtils2.create(file);
                    break;
                }
            }

            // The file is pre-sized; if this fails, the created stream is disposed and the
            // exception is rethrown.
            stream.setLength(numberOfBytes);
            return stream;
        } catch (RuntimeException ex) {
            if (stream != null) {
                stream.dispose();
            }

            throw ex;
        }
    }

    /**
     * Removes the stream.
     *
     * @param stream The cached stream.
     */
    private static void removeStream(final CachedStream stream) {
        //Should remove stream from the tracking list
        cachedStreams.removeItem(stream);
    }

    private static void checkReallocate(final CachedStream stream, final long newLength) {
        // Only growth is checked; a shrinking or equal length passes without any test.
        // storedLength is the size before this change.
        long additional = newLength - stream.getStoredLength();
        // Without spilling enabled, growth is never checked against either limit here.
        if (spillEnabled && additional > 0) {
            Stream buffer = null;
            if (stream.getMode() == CacheLocation.inMemory) {
                //Resizing a buffer in memory
                if (getMaxMemory() != 0 && getMemoryUsage() + additional > getMaxMemory()) {
                    //Resizing a buffer in memory and memory will hit it's max limit
                    //we should allocate a buffer on disk and spill the overflow
                    buffer = allocateOnDisk(stream.getLength());

                    try {
                        // The position is saved because the copy moves the stream position to the
                        // end.
                        long position = stream.getPosition();

                        //Seek to start.
                        stream.seek(0, 0);

                        //Copy the content of the current memory buffer into the new one.
                        copyStream(stream, buffer);

                        //Seek to start of the new created buffer.
                        buffer.setPosition(0);

                        //Dispose of the previous memory stream, all this is achieved in the next call.

                        //Resize the buffer
                        stream.replaceStream(buffer, CacheLocation.onDisk);

                        //Restore the previous position.
                        buffer.setPosition(position);
                    } catch (RuntimeException ex) {
                        // If the swap fails, only the new disk buffer is released; the memory
                        // stream is kept.
                        buffer.dispose();
                        throw ex;
                    }
                }
            } else {
                //Resizing a buffer on disk
                if (maxDisk != 0 && getDiskUsage() + additional > maxDisk) {
                    //We cannot resize a buffer on disk anymore
                    throw new OutOfMemoryException(StringUtils.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.",
                            new Object[]{Long.valueOf(additional)}));
                }
            }
        }
    }

    private static void copyStream(Stream from, Stream to) {
        copyBlocks(from, to, 4096, from.getLength());
    }

    private static void copyBlocks(
            final Stream inputStream,
            final Stream outputStream,
            final int bufferSize,
            final long bytesRemaining) {
        // A buffer of at most 4096 bytes is used; it shrinks for small streams, and is empty when
        // the stream is empty.
        byte[] buffer = new byte[(int) Math.min(bufferSize, bytesRemaining)];

        long currentbytesRemaining = bytesRemaining;
        while (currentbytesRemaining > 0) {
            int bytesRead = inputStream.read(buffer, 0, (int) MathUtils.min((long) buffer.length,
                    currentbytesRemaining));
            // An early end of stream stops the copy instead of looping forever.
            if (bytesRead <= 0) {
                break;
            }

            outputStream.write(buffer, 0, bytesRead);
            currentbytesRemaining -= bytesRead;
        }
    }

    /**
     * Represents the location of where the stream is cached.
     */
    private static final class CacheLocation extends com.aspose.imaging.system.Enum {
        static {
            com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(CacheLocation.class,
                    Integer.class) {
                {
                    addConstant("InMemory", 0x00L);
                    addConstant("OnDisk", 0x1L);
                }
            });
        }

        /**
         * The stream is cached in memory
         */
        public final static int inMemory = 0;

        /**
         * The stream is cached on disk
         */
        public final static int onDisk = 1;
    }

    /**
     * Represents a stream which is cached,
     * that is the contents of the stream are either stored in memory or on disk, this depends on
     * the amount of memory available.
     */
    private static final class CachedStream extends Stream {
        private int mode;
        private long storedLength;
        private Stream inner;

        /// <summary>
        /// Initializes a new instance of the <see cref="CachedStream"/> class.
        /// </summary>
        /// <param name="inner">The inner stream.</param>
        /// <param name="location">The location where the contents of the stream is cached.</param>
        public CachedStream(Stream inner, int location) {
            this.inner = inner;
            this.mode = location;
            // storedLength starts at the inner stream's length and afterwards is updated only by
            // write, writeByte and setLength.
            this.storedLength = this.inner.getLength();
        }

        /**
         * Gets one of {@link CacheLocation} values.
         *
         */
        public int getMode() {
            return mode;
        }

        /**
         * Gets the length of the stream in the store.
         *
         */
        public long getStoredLength() {
            return storedLength;
        }

        /**
         * Gets the length in bytes of the inner stream.
         *
         * @value
         * A long value representing the length of the stream in bytes.
         */
        @Override
        public long getLength() {
            return this.inner.getLength();
        }

        /**
         * Gets a value indicating whether the inner stream supports reading.
         *
         * @value
         * true if the stream supports reading; otherwise, false.
         */
        @Override
        public boolean canRead() {
            return this.inner.canRead();
        }

        /**
         * Gets a value indicating whether the inner stream supports seeking.
         *
         * @value
         * true if the stream supports seeking; otherwise, false.
         */
        @Override
        public boolean canSeek() {
            return this.inner.canSeek();
        }

        /**
         * Gets a value indicating whether the inner stream supports writing.
         *
         * @value
         * true if the stream supports writing; otherwise, false.
         */
        @Override
        public boolean canWrite() {
            return this.inner.canWrite();
        }

        /**
         * Gets or sets the position within the inner stream.
         *
         * @value
         * The current position within the stream.
         */
        @Override
        public long getPosition() {
            return this.inner.getPosition();
        }

        @Override
        public void setPosition(long value) {
            this.inner.setPosition(value);
        }

        /**
         * The old inner stream is disposed before the swap, so the caller must already have copied
         * its content.
         */
        public void replaceStream(Stream newStream, int newLocation) {
            disposeInner();
            this.inner = newStream;
            mode = newLocation;
        }

        /**
         * Writes a sequence of bytes to the inner stream, reallocating the store if necessary.
         *
         * @param buffer An array of bytes. This method copies <paramref name="count"/>, which is a passed in the buffer to the current stream.
         * @param offset The zero-based byte offset in <paramref name="buffer"/> at which to begin copying bytes to the current stream.
         * @param count The number of bytes to be written to the current stream.
         */
        @Override
        public void write(final byte[] buffer, final int offset, final int count) {
            int lengthToWrite = 0;
            // Invalid arguments count as zero bytes for sizing; the inner write still receives
            // them and reports its own error.
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                lengthToWrite = count;
            }

            long posplus = getPosition() + lengthToWrite;

            //Calculate the max length
            long newLength = MathUtils.max(posplus, getLength());

            //Reallocate if necessary
            checkReallocate(this, newLength);

            //Write into the inner stream
            this.inner.write(buffer, offset, count);

            //Save the new length
            storedLength = newLength;
        }

        /**
         * Writes a byte to the current position in the stream and advances the position within the stream by one byte.
         *
         * @param value The byte to write to the stream.
         */
        @Override
        public void writeByte(byte value) {
            long posplus = getPosition() + 1;

            //Calculate the max length
            long newLength = MathUtils.max(posplus, getLength());

            //Reallocate if necessary
            checkReallocate(this, newLength);

            //Write into the inner stream
            this.inner.writeByte(value);

            //Save the new length
            storedLength = newLength;
        }

        /**
         * Clears all buffers of the inner stream.
         */
        @Override
        public void flush() {
            this.inner.flush();
        }

        /**
         * Reads a sequence of bytes from the inner stream.
         *
         * @param buffer An array of bytes. When this method returns, the buffer contains the specified byte array with the values between <paramref name="offset"/> and (<paramref name="offset"/> + <paramref name="count"/> - 1) replaced by the bytes read from the current source.
         * @param offset The zero-based byte offset in <paramref name="buffer"/> at which to begin storing the data read from the current stream.
         * @param count The maximum number of bytes to be read from the current stream.
         * @return
         * The total number of bytes read into the buffer.
         */
        @Override
        public int read(byte[] buffer, int offset, int count) {
            return this.inner.read(buffer, offset, count);
        }

        /**
         * Sets the position within the inner stream.
         *
         * @param offset A byte offset relative to the <paramref name="origin"/> parameter.
         * @param origin A value indicating the reference point used to obtain the new position.
         * @return
         * The new position within the current stream.
         */
        @Override
        public long seek(long offset, int origin) {
            return this.inner.seek(offset, origin);
        }

        /**
         * Sets the length of the current stream.
         *
         * @param value The desired length of the current stream in bytes.
         */
        @Override
        public void setLength(long value) {
            //Do not need to perform any operation
            if (value != this.inner.getLength()) {
                //Should check size and action
                checkReallocate(this, value);

                //If we have already resized then we can set the length
                this.inner.setLength(value);

                //Save the new length
                storedLength = value;
            }
        }

        /**
         * Releases the inner stream and removes this stream from the cache.
         *
         * @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources.
         */
        @Override
        protected void dispose(boolean disposing) {
            // The stream is removed from the tracking list even if disposing the inner stream
            // throws, so the usage sums never keep a dead stream.
            if (disposing) {
                try {
                    disposeInner();
                } finally {
                    removeStream(this);
                }
            }

            super.dispose(disposing);
        }

        private void disposeInner() {
            this.inner.dispose();
        }
    }
}
