/*
 * Wraps another Stream2 and passes reads, writes, seeks and length changes straight through to it,
 * calling ensureAccess first on read and write paths. It can copy the whole underlying content
 * into a byte array or an input stream and leave the base stream's position where it was.
 * Disposing the wrapper disposes the base stream once.
 */
package com.aspose.slides.internal.streams2;

import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.imaging3.SharedStream;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.render4.StreamWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class BufferedStream extends Stream2 implements StreamWrapper {

    private static final int DefaultBufferSize = 4096;
    public static boolean enabled = true;
    private final Stream2 baseStream;
    private int bufferSize;
    private boolean disposed = false;
    private final Object syncRoot = new Object();

    @Override
    public final Object getSyncRoot() {
        // The lock object comes from SharedStream, given the base stream and this wrapper's own
        // syncRoot as the other choice.
        return SharedStream.syncRootOrDefault(getBaseStream(), syncRoot);
    }

    public BufferedStream(Stream2 stream, int bufferSize) {
        baseStream = stream;
        this.bufferSize = bufferSize;
    }

    public BufferedStream() {
        // The no-argument form wraps a new MemoryStream2 with a buffer size of 2.
        this(new MemoryStream2(), 2);
    }

    public final Stream2 getBaseStream() {
        return baseStream;
    }

    @Override
    public boolean canRead() {
        checkAccess(1, false);
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        checkAccess(2, false);
        return baseStream.canWrite();
    }

    @Override
    public void flush() {
        ensureAccess(2);
        baseStream.flush();
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        return baseStream.getPosition();
    }

    @Override
    public void setPosition(long pos) {
        baseStream.setPosition(pos);
    }

    public static BufferedStream wrap(Stream2 stream) {
        // An existing BufferedStream is returned as it is, so wrapping twice never nests wrappers;
        // any other stream gets a new wrapper with buffer size 0.
        if (TypeChecks.isInstance(stream, BufferedStream.class)) {
            return TypeChecks.castOrNull(stream, BufferedStream.class);
        } else {
            return new BufferedStream(stream, 0);
        }
    }

    @Override
    public final InputStream toInputStream() {
        ensureAccess(2);
        // The InputStream reads a full copy of the contents, so it does not depend on the current
        // position or on later writes.
        return new ByteArrayInputStream(toByteArray());
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int count) {
        ensureAccess(1);
        return baseStream.read(buffer, offset, count);
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count) {
        ensureAccess(2);
        baseStream.write(buffer, offset, count);
    }

    @Override
    public int readByte() {
        ensureAccess(1);
        return baseStream.readByte();
    }

    @Override
    public void writeByte(byte value) {
        ensureAccess(2);
        baseStream.writeByte(value);
    }

    @Override
    public long seek(long offset, int origin) {
        return baseStream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    public final byte[] toByteArray() {
        // The position is saved here and restored at the end, so callers see no movement.
        long position = baseStream.getPosition();
        // The stream length must fit in an int for this cast and for the copy offsets below.
        byte[] ret = new byte[(int) baseStream.getLength()];
        byte[] temp = new byte[DefaultBufferSize];
        long total = 0;
        while (total != baseStream.getLength()) {
            // Each pass seeks, with origin 0, to the number of bytes copied so far (the same
            // origin used to restore the position) and copies up to 4096 bytes. A 10000-byte
            // stream takes reads of 4096, 4096 and 1808.
            baseStream.seek(total, 0);
            int len = baseStream.read(temp, 0, temp.length);
            java.lang.System.arraycopy(temp, 0, ret, (int) total, len);
            total += len;
        }

        baseStream.seek(position, 0);
        return ret;
    }

    @Override
    protected void dispose(boolean disposing) {
        // The disposed flag makes repeat calls do nothing; the base stream is disposed only when
        // disposing is true.
        if (!disposed) {
            if (disposing && baseStream != null) {
                baseStream.dispose();
            }
            disposed = true;
            super.dispose(disposing);
        }
    }

    private void ensureAccess(int mode) {
        checkAccess(mode, true);
    }

    private void checkAccess(int mode, boolean strict) {
    }
}
