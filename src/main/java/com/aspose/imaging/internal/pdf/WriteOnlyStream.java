/*
 * Forwards writes to a target stream and refuses reads, seeks, and position or length changes with
 * InvalidOperationException. Length and position report the target's values. Encoding subclasses
 * override write and send their output to target.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.system.io.Stream;

public class WriteOnlyStream extends Stream {
    protected final Stream target;

    WriteOnlyStream(Stream target) {
        this.target = target;
    }

    /**
     * Neither flush nor close touches the target, so closing this wrapper leaves the target open.
     */
    @Override
    public void flush() {
        //do nothing
    }

    @Override
    public void close() {
        //do nothing
    }

    @Override
    public long seek(long offset, int origin) {
        throw new InvalidOperationException();
    }

    @Override
    public void setLength(long value) {
        throw new InvalidOperationException();
    }

    @Override
    public int readByte() {
        throw new InvalidOperationException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new InvalidOperationException();
    }

    @Override
    public void writeByte(byte value) {
        // Routes the single byte through write, so a subclass's encoding also applies to it.
        write(new byte[]{value}, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        target.write(buffer, offset, count);
    }

    @Override
    public boolean canRead() {
        return false;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {
        return target.getLength();
    }

    @Override
    public long getPosition() {
        return target.getPosition();
    }

    @Override
    public void setPosition(long value) {
        throw new InvalidOperationException();
    }
}
