package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.streams2.FaultInjector;
import com.aspose.slides.ms.System.GuidHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/// <summary>
/// Helps to manage temporary data in memory and on disk and allows to use memory and disk limits.
/// </summary>
public class TempStorage {
    /**
     * Wraps the real stream so the caller's handle survives a move from memory to disk. It records
     * kind (0 memory, 1 disk) and the byte count charged to the usage totals.
     */
    private static final class TrackedStream extends Stream2 {

        private int kind;
        private long originalLength;

        private Stream2 inner;
        
        /// <summary>
        /// Initializes a new instance of the <see cref="TrackedStream" /> class.
        /// </summary>
        /// <param name="inner">The inner.</param>
        /// <param name="kind">The kind.</param>
        public TrackedStream(Stream2 inner, int kind) {
            this.inner = inner;
            this.kind = kind;
            // Taken once from the inner stream. Afterwards it changes only after successful write,
            // writeByte or setLength calls, not on reads or seeks.
            this.originalLength = this.inner.getLength();
        }
        
        /// <summary>
        /// Gets the associated resource kind: 0 for memory, 1 for disk.
        /// </summary>
        public final int getKind() {
            return kind;
        }

        /// <summary>
        /// Gets the tracked length of the stream.
        /// </summary>
        public final long getOriginalLength() {
            return originalLength;
        }

        /// <summary>
        /// When overridden in a derived class, gets the length in bytes of the stream.
        /// </summary>
        /// <returns>
        /// <para>A long value representing the length of the stream in bytes.</para>
        /// </returns>
        @Override
        public long getLength() {
            return inner.getLength();
        }

        /// <summary>
        /// When overridden in a derived class, gets a value indicating whether the current stream supports reading.
        /// </summary>
        /// <returns>
        /// <para>true if the stream supports reading; otherwise, false.</para>
        /// </returns>
        @Override
        public boolean canRead() {
            return inner.canRead();
        }

        /// <summary>
        /// When overridden in a derived class, gets a value indicating whether the current stream supports seeking.
        /// </summary>
        /// <returns>
        /// <para>true if the stream supports seeking; otherwise, false.</para>
        /// </returns>
        @Override
        public boolean canSeek() {
            return inner.canSeek();
        }

        /// <summary>
        /// When overridden in a derived class, gets a value indicating whether the current stream supports writing.
        /// </summary>
        /// <returns>
        /// <para>true if the stream supports writing; otherwise, false.</para>
        /// </returns>
        @Override
        public boolean canWrite() {
            return inner.canWrite();
        }

        /// <summary>
        /// When overridden in a derived class, gets or sets the position within the current stream.
        /// </summary>
        /// <returns>
        /// <para>A long value representing the current position within the stream.</para>
        /// </returns>
        @Override
        public long getPosition() {
            return inner.getPosition();
        }
        @Override
        public void setPosition(long value) {
            inner.setPosition(value);
        }
        
        /// <summary>
        /// Replaces the inner object used for stream emulation.
        /// </summary>
        /// <param name="inner">The inner.</param>
        /// <param name="kind">The kind.</param>
        public final void replaceInner(Stream2 inner, int kind) {
            // The old inner is disposed before the swap. originalLength stays the same because the
            // content was copied over.
            disposeInner();
            this.inner = inner;
            this.kind = kind;
        }
        
        /// <summary>
        /// When overridden in a derived class, writes a sequence of bytes to the current stream and advances the current position within this stream by the number of bytes written.
        /// </summary>
        /// <param name="buffer">An array of bytes. This method copies <paramref name="count" /> bytes from <paramref name="buffer" /> to the current stream.</param>
        /// <param name="offset">The zero-based byte offset in <paramref name="buffer" /> at which to begin copying bytes to the current stream.</param>
        /// <param name="count">The number of bytes to be written to the current stream.</param>
        @Override
        public void write(byte[] buffer, int offset, int count) {
            int writeCount = 0;

            // Invalid arguments count as zero bytes, so no growth is charged. The inner write
            // still runs with the original arguments and reports the error itself.
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                writeCount = count;
            }

            // Position 100, length 120, count 50 gives a projected length of 150, so 30 bytes of
            // growth are charged.
            long projectedPosition = getPosition() + writeCount;
            long projectedLength = MathHelper.max(projectedPosition, getLength());

            // Reallocation must come before the inner write so any move to disk happens before the
            // new bytes land.
            reallocate(this, projectedLength);
            inner.write(buffer, offset, count);

            // Track the length manually.
            originalLength = projectedLength;
        }

        /// <summary>
        /// Writes a byte to the current position in the stream and advances the position within the stream by one byte.
        /// </summary>
        /// <param name="value">The byte to write to the stream.</param>
        @Override
        public void writeByte(byte value) {
            long projectedPosition = getPosition() + 1;
            long projectedLength = MathHelper.max(projectedPosition, getLength());

            reallocate(this, projectedLength);
            inner.writeByte(value);

            // Track the length manually.
            originalLength = projectedLength;
        }

        /// <summary>
        /// When overridden in a derived class, clears all buffers for this stream and causes any buffered data to be written to the underlying device.
        /// </summary>
        @Override
        public void flush() {
            inner.flush();
        }

        /// <summary>
        /// When overridden in a derived class, reads a sequence of bytes from the current stream and advances the position within the stream by the number of bytes read.
        /// </summary>
        /// <param name="buffer">An array of bytes. When this method returns, the buffer contains the specified byte array with the values between <paramref name="offset" /> and (<paramref name="offset" /> + <paramref name="count" /> - 1) replaced by the bytes read from the current source.</param>
        /// <param name="offset">The zero-based byte offset in <paramref name="buffer" /> at which to begin storing the data read from the current stream.</param>
        /// <param name="count">The maximum number of bytes to be read from the current stream.</param>
        /// <returns>
        /// The total number of bytes read into the buffer. This can be less than the number of bytes requested if that many bytes are not currently available, or zero (0) if the end of the stream has been reached.
        /// </returns>
        @Override
        public int read(byte[] buffer, int offset, int count) {
            return inner.read(buffer, offset, count);
        }

        /// <summary>
        /// When overridden in a derived class, sets the position within the current stream.
        /// </summary>
        /// <param name="offset">A byte offset relative to the <paramref name="origin" /> parameter.</param>
        /// <param name="origin">A value indicating the reference point used to obtain the new position.</param>
        /// <returns>
        /// The new position within the current stream.
        /// </returns>
        @Override
        public long seek(long offset, int origin) {
            return inner.seek(offset, origin);
        }

        /// <summary>
        /// When overridden in a derived class, sets the length of the current stream.
        /// </summary>
        /// <param name="value">The desired length of the current stream in bytes.</param>
        @Override
        public void setLength(long value) {
            // An unchanged length skips the accounting. Shrinking only lowers the tracked length,
            // because reallocate charges growth alone.
            if (value != inner.getLength()) {
                reallocate(this, value);
                inner.setLength(value);
                // Track the length manually.
                originalLength = value;
            }
        }
        
        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                // removeAllocation runs in finally, so a failing inner dispose still drops the
                // stream from the usage totals.
                try {
                    disposeInner();
                } finally {
                    removeAllocation(this);
                }
            }

            super.dispose(disposing);
        }

        private void disposeInner() {
            inner.dispose();
        }
    }

    /// <summary>
    /// The allocations.
    /// </summary>
    private static final List<TrackedStream> allocations = new List<TrackedStream>();

    /// <summary>
    /// The memory limit bytes.
    /// </summary>
    private static int memoryLimit;

    /// <summary>
    /// The disk limit bytes.
    /// </summary>
    private static int diskLimit;

    /// <summary>
    /// The default mode: 0 tries memory then disk, 1 uses disk only, 2 uses memory only.
    /// </summary>
    private static int defaultMode;

    /// <summary>
    /// The temporary directory.
    /// </summary>
    private static String tempDirectory = PathUtil.getTempPath();

    /// <summary>
    /// The relocation enabled.
    /// </summary>
    private static boolean relocationEnabled;

    /// <summary>
    /// Gets the memory usage.
    /// </summary>
    /// <value>
    /// The memory usage.
    /// </value>
    public static long getMemoryUsage() {
        // Usage is the sum of tracked lengths of memory streams, not their current inner lengths.
        long result = 0;

        Iterator<TrackedStream> iterator = allocations.iterator();
        try {
            while (iterator.hasNext()) {
                TrackedStream item = iterator.next();

                if (item.getKind() == 0) { // memory
                    result += item.getOriginalLength();
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /// <summary>
    /// Gets the disk usage.
    /// </summary>
    /// <value>
    /// The disk usage.
    /// </value>
    public static long getDiskUsage() {
        // Sums tracked lengths of disk-kind streams only.
        long result = 0;

        Iterator<TrackedStream> iterator = allocations.iterator();
        try {
            while (iterator.hasNext()) {
                TrackedStream item = iterator.next();

                if (item.getKind() == 1) { // disk
                    result += item.getOriginalLength();
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /// <summary>
    /// Gets the memory limit.
    /// </summary>
    /// <value>
    /// The memory limit.
    /// </value>
    public static int getMemoryLimit() {
        return memoryLimit;
    }
    
    /// <summary>
    /// Allocates a specified number of bytes for storing using TempStorage.
    /// </summary>
    /// <param name="length">The length.</param>
    public static StreamWrapper allocate(long length) {
        return allocateInternal(length, defaultMode);
    }

    /// <summary>
    /// Allocates a specified number of bytes using one of resource manager allocation modes.
    /// </summary>
    /// <param name="length">The length.</param>
    /// <param name="mode">The mode: 0 tries memory then disk, 1 uses disk only, 2 uses memory only.</param>
    private static StreamWrapper allocateInternal(long length, int mode) {
        TrackedStream result = null;

        // Limits of 0 mean no limit. Mode 0 falls through to disk when memory would exceed its
        // limit; mode 2 throws instead.
        if (mode == 2 || mode == 0) {
            if (memoryLimit != 0 && getMemoryUsage() + length > memoryLimit) { // Cannot fit into limits.
                if (mode == 2) {
                    throw new OutOfMemoryException(StringUtil.format(
                            "Cannot allocate {0} bytes in-memory as upper limit has reached.", length));
                }
            } else {
                try {
                    result = new TrackedStream(new MemoryStream2(), 0);
                    // The stream is sized before being added to allocations, so a failed sizing
                    // never shows up in the totals.
                    result.setLength(length);
                    allocations.addItem(result);
                } catch (RuntimeException e) {
                    if (result != null) {
                        result.dispose();
                        result = null;
                    }

                    // Mode 0 swallows a memory failure and tries disk; mode 2 rethrows it.
                    if (mode == 2) {
                        throw e;
                    }
                }
            }
        }

        if (result == null && (mode == 1 || mode == 0)) {
            // The disk limit is checked inside allocateDisk, and any failure there propagates in
            // both modes.
            Stream2 file = allocateDisk(length);

            try {
                result = new TrackedStream(file, 1);
                allocations.addItem(result);
            } catch (RuntimeException e) {
                // Both the wrapper and the raw file are disposed before rethrowing, so no temp
                // file is left open.
                if (result != null) {
                    result.dispose();
                }

                file.dispose();

                throw e;
            }
        }

        return new StreamWrapper(result, true);
    }

    /// <summary>
    /// Allocates the disk.
    /// </summary>
    /// <param name="length">The length.</param>
    /// <returns>The temporary file stream.</returns>
    private static Stream2 allocateDisk(long length) {
        Stream2 file = null;

        // The limit is checked before any file is created.
        if (diskLimit != 0 && getDiskUsage() + length > diskLimit) // Cannot fit into limits.
        {
            throw new OutOfMemoryException(StringUtil.format("Cannot allocate {0} bytes on disk as upper limit has reached.", length));
        }

        Object rng = null;
        try {
            // Draws new GUID-based names until one is not taken.
            do {
                String path = PathUtil.combine(tempDirectory, StringUtil.concatAll(GuidHelper.newGuid().toString(), ".tmp"));
                if (!FileStreamFactory.exists(path)) {
                    file = FileStreamFactory.create(path);
                    break;
                }
            } while (true);

            // The file is sized on the raw stream, outside the tracked accounting. The caller
            // charges it when it adds the wrapper to allocations.
            file.setLength(length);

            return file;
        } catch (RuntimeException e) {
            if (file != null) {
                file.dispose();
            }

            throw e;
        }
    }



    /// <summary>
    /// Removes the allocation.
    /// </summary>
    /// <param name="stream">The stream.</param>
    private static void removeAllocation(TrackedStream stream) {
        allocations.removeItem(stream);
    }

    /// <summary>
    /// Reallocates the specified stream in allocator concept. Handles automatic relocation from memory to disk.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <param name="desiredLength">Length of the desired.</param>
    private static void reallocate(TrackedStream stream, long desiredLength) {
        // Only growth beyond the tracked length is checked, and nothing happens unless relocation
        // is enabled.
        long diff = desiredLength - stream.getOriginalLength();
        if (relocationEnabled && diff > 0) {
            if (stream.getKind() == 0) {
                // Example: with a limit of 1000 and a usage of 900, growing a 300-byte memory
                // stream by 150 exceeds the limit. The stream moves to disk at its current 300
                // bytes, and the pending write then extends it there.
                if (getMemoryLimit() != 0 && getMemoryUsage() + diff > getMemoryLimit()) {
                    // The disk copy is sized to the current inner length, not the desired length.
                    // The disk limit check inside allocateDisk can throw here.
                    Stream2 disk = allocateDisk(stream.getLength());

                    try {
                        // The caller's position is saved so the disk stream can resume at the same
                        // offset after the copy.
                        long position = stream.getPosition();

                        // sync dest stream with source
                        stream.seek(0, 0);

                        // copy lengths of source
                        copyStream(stream, disk);

                        // When this triggers, the catch below disposes the new disk stream and the
                        // memory inner stays in place.
                        if (FaultInjector.shouldFail()) {
                            throw new com.aspose.slides.exceptions.Exception("Simulating rellocation failed situation.");
                        }

                        // sync dest stream with source
                        disk.setPosition(0);

                        // dispose previously allocated resources and replace inner.
                        stream.replaceInner(disk, 1);

                        disk.setPosition(position);
                    } catch (RuntimeException e) {
                        disk.dispose();

                        throw e;
                    }
                }
            } else {
                // stream on disk gets more capacity; ensure that disk space is limited.
                if (diskLimit != 0 && getDiskUsage() + diff > diskLimit) {
                    throw new OutOfMemoryException(StringUtil.format(
                            "Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", diff));
                }
            }
        }
    }

    /// <summary>
    /// Copies the stream.
    /// </summary>
    /// <param name="src">The source.</param>
    /// <param name="dest">The dest.</param>
    private static void copyStream(Stream2 src, Stream2 dest) {
        // Copies from the current source position, in 4 KiB chunks, up to the source length.
        copyStreamChunked(src, dest, 4 * 1024, src.getLength());
    }

    private static void copyStreamChunked(Stream2 src, Stream2 dest, int chunkSize, long length) {
        // The buffer shrinks for short streams. For a length of 0 it is empty and the loop never
        // runs.
        byte[] buffer = new byte[(int) MathHelper.min(chunkSize, length)];

        while (length > 0) {
            int count = src.read(buffer, 0, (int) MathHelper.min(buffer.length, length));
            // Stops early if the source returns no data before length is reached.
            if (count <= 0) {
                break;
            }

            dest.write(buffer, 0, count);

            length -= count;
        }
    }
}
